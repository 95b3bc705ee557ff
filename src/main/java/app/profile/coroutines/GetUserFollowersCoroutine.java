package app.profile.coroutines;

import app.di8.FollowerFragment;

import i30.b0_2;
import i30.r_2;
import m30.d_2;
import n30.b_2;
import o30.f_2;
import o30.l_2;
import s60.k0_2;
import v60.g_2;
import w30.p_2;

/**
 * Starts collecting getUserFollowersFlow on the fragment. Each UserFollowersResult goes to
 * GetUserFollowersCollector.
 */
@f_2(
   c = "com.miriria.profile.fragment.FollowerFragment$getUserFollowers$1",
   f = "FollowerFragment.kt",
   l = {},
   m = "invokeSuspend"
)
public final class GetUserFollowersCoroutine extends l_2 implements p_2 {
   public Object scope;
   public final FollowerFragment fragment;

   public GetUserFollowersCoroutine(FollowerFragment fragment, d_2<? super GetUserFollowersCoroutine> continuation) {
      super(2, (d_2)continuation);
      this.fragment = fragment;
   }

   @Override
   public final Object E(Object scope, Object continuation) {
      return ((GetUserFollowersCoroutine)(Object)this.b((k0_2)scope, (d_2)continuation)).s(b0_2.a);
   }

   // Builds a new instance that holds this fragment and the given scope. s uses that scope, so s
   // on an instance created directly hands a null scope on.
   @Override
   public final d_2<b0_2> b(Object scope, d_2<?> continuation) {
      GetUserFollowersCoroutine coroutine = new GetUserFollowersCoroutine(this.fragment, (d_2)continuation);
      coroutine.scope = scope;
      return (d_2)coroutine;
   }

   // E always calls this with b0_2.a as result.
   @Override
   public final Object s(Object result) {
      b_2.e();
      r_2.b(result);
      // Collects the flow in the scope, handing each value to the collector.
      g_2.n(g_2.o(FollowerFragment.getUserFollowersFlow(this.fragment), new GetUserFollowersCollector(this.fragment, (d_2)null)), (k0_2)this.scope);
      return b0_2.a;
   }
}
