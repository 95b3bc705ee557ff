package app.profile.coroutines;

import com.miriria.profile.fragment.ProfileViewFragment;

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
 * Starts collecting the fragment's follow flow. Every UserFollowResult goes to
 * UserFollowCollector.
 */
@f_2(
   c = "com.miriria.profile.fragment.ProfileViewFragment$userFollow$1",
   f = "ProfileViewFragment.kt",
   l = {},
   m = "invokeSuspend"
)
public final class UserFollowCoroutine extends l_2 implements p_2 {
   public Object scope;
   public final ProfileViewFragment fragment;

   public UserFollowCoroutine(ProfileViewFragment fragment, d_2<? super UserFollowCoroutine> continuation) {
      super(2, (d_2)continuation);
      this.fragment = fragment;
   }

   // Always runs s with b0_2.a as result, on a new instance from b, whatever continuation is
   // passed in.
   @Override
   public final Object E(Object scope, Object continuation) {
      return ((UserFollowCoroutine)(Object)this.b((k0_2)scope, (d_2)continuation)).s(b0_2.a);
   }

   // scope is set only here, on the new instance. s on any other instance hands on a null scope.
   @Override
   public final d_2<b0_2> b(Object scope, d_2<?> continuation) {
      UserFollowCoroutine coroutine = new UserFollowCoroutine(this.fragment, (d_2)continuation);
      coroutine.scope = scope;
      return (d_2)coroutine;
   }

   @Override
   public final Object s(Object result) {
      b_2.e();
      r_2.b(result);
      // Collects the flow in the scope, handing each value to the collector.
      g_2.n(g_2.o(ProfileViewFragment.userFollowFlow(this.fragment), new UserFollowCollector(this.fragment, (d_2)null)), (k0_2)this.scope);
      return b0_2.a;
   }
}
