package app.profile.coroutines;

import app.di8.FollowerFragment;

import app.result5.UserFollowersResult;
import i30.b0_2;
import i30.r_2;
import m30.d_2;
import n30.b_2;
import o30.f_2;
import o30.l_2;
import w30.p_2;

/**
 * Passes each UserFollowersResult to FollowerFragment.applyFollowersState with the captured
 * fragment.
 */
@f_2(
   c = "com.miriria.profile.fragment.FollowerFragment$getUserFollowers$1$1",
   f = "FollowerFragment.kt",
   l = {},
   m = "invokeSuspend"
)
public final class GetUserFollowersCollector extends l_2 implements p_2 {
   public Object value;
   public final FollowerFragment fragment;

   public GetUserFollowersCollector(FollowerFragment fragment, d_2<? super GetUserFollowersCollector> continuation) {
      super(2, (d_2)continuation);
      this.fragment = fragment;
   }

   // A value of another type throws ClassCastException at this cast. A null value passes through
   // to applyFollowersState.
   @Override
   public final Object E(Object value, Object continuation) {
      return ((GetUserFollowersCollector)(Object)this.b((UserFollowersResult)value, (d_2)continuation)).s(b0_2.a);
   }

   // Each value gets a new instance, so value is never shared.
   @Override
   public final d_2<b0_2> b(Object value, d_2<?> continuation) {
      GetUserFollowersCollector collector = new GetUserFollowersCollector(this.fragment, (d_2)continuation);
      collector.value = value;
      return (d_2)collector;
   }

   @Override
   public final Object s(Object result) {
      b_2.e();
      r_2.b(result);
      UserFollowersResult followers = (UserFollowersResult)this.value;
      FollowerFragment.applyFollowersState(this.fragment, followers);
      return b0_2.a;
   }
}
