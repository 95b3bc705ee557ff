package app.profile.coroutines;

import com.miriria.profile.fragment.ProfileViewFragment;

import app.result3.UserFollowResult;
import i30.b0_2;
import i30.r_2;
import m30.d_2;
import n30.b_2;
import o30.f_2;
import o30.l_2;
import w30.p_2;

/**
 * Forwards each UserFollowResult to handleUserFollow on the fragment captured at construction.
 */
@f_2(
   c = "com.miriria.profile.fragment.ProfileViewFragment$userFollow$1$1",
   f = "ProfileViewFragment.kt",
   l = {},
   m = "invokeSuspend"
)
public final class UserFollowCollector extends l_2 implements p_2 {
   public Object value;
   public final ProfileViewFragment fragment;

   public UserFollowCollector(ProfileViewFragment fragment, d_2<? super UserFollowCollector> continuation) {
      super(2, (d_2)continuation);
      this.fragment = fragment;
   }

   // A value of any type other than UserFollowResult throws ClassCastException at this cast. Null
   // passes through to handleUserFollow.
   @Override
   public final Object E(Object value, Object continuation) {
      return ((UserFollowCollector)(Object)this.b((UserFollowResult)value, (d_2)continuation)).s(b0_2.a);
   }

   // Every value gets a fresh instance, so concurrent values never overwrite each other's field.
   @Override
   public final d_2<b0_2> b(Object value, d_2<?> continuation) {
      UserFollowCollector collector = new UserFollowCollector(this.fragment, (d_2)continuation);
      collector.value = value;
      return (d_2)collector;
   }

   @Override
   public final Object s(Object result) {
      b_2.e();
      r_2.b(result);
      UserFollowResult followResult = (UserFollowResult)this.value;
      com.miriria.profile.fragment.ProfileViewFragment.handleUserFollow(this.fragment, followResult);
      return b0_2.a;
   }
}
