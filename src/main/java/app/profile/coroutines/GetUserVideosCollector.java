package app.profile.coroutines;

import com.miriria.profile.fragment.ProfileViewFragment;

import app.result5.UserVideosState;
import i30.b0_2;
import i30.r_2;
import m30.d_2;
import n30.b_2;
import o30.f_2;
import o30.l_2;
import w30.p_2;

/**
 * Hands each UserVideosState from the flow to the fragment's updateUserVideos, one call per value.
 */
@f_2(
   c = "com.miriria.profile.fragment.ProfileViewFragment$getUserVideos$1$1",
   f = "ProfileViewFragment.kt",
   l = {},
   m = "invokeSuspend"
)
public final class GetUserVideosCollector extends l_2 implements p_2 {
   public Object value;
   public final ProfileViewFragment fragment;

   public GetUserVideosCollector(ProfileViewFragment fragment, d_2<? super GetUserVideosCollector> continuation) {
      super(2, (d_2)continuation);
      this.fragment = fragment;
   }

   // The value is cast to UserVideosState here, so a value of any other type throws
   // ClassCastException before s runs. A null value passes the cast and reaches the fragment as
   // null.
   @Override
   public final Object E(Object value, Object continuation) {
      return ((GetUserVideosCollector)(Object)this.b((UserVideosState)value, (d_2)continuation)).s(b0_2.a);
   }

   @Override
   public final d_2<b0_2> b(Object value, d_2<?> continuation) {
      GetUserVideosCollector collector = new GetUserVideosCollector(this.fragment, (d_2)continuation);
      collector.value = value;
      return (d_2)collector;
   }

   @Override
   public final Object s(Object result) {
      b_2.e();
      r_2.b(result);
      UserVideosState state = (UserVideosState)this.value;
      com.miriria.profile.fragment.ProfileViewFragment.updateUserVideos(this.fragment, state);
      return b0_2.a;
   }
}
