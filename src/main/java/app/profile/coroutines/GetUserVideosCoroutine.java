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
 * Starts collecting the fragment's user-video flow. Each emitted state goes to
 * GetUserVideosCollector.
 */
@f_2(
   c = "com.miriria.profile.fragment.ProfileViewFragment$getUserVideos$1",
   f = "ProfileViewFragment.kt",
   l = {},
   m = "invokeSuspend"
)
public final class GetUserVideosCoroutine extends l_2 implements p_2 {
   public Object scope;
   public final ProfileViewFragment fragment;

   public GetUserVideosCoroutine(ProfileViewFragment fragment, d_2<? super GetUserVideosCoroutine> continuation) {
      super(2, (d_2)continuation);
      this.fragment = fragment;
   }

   @Override
   public final Object E(Object scope, Object continuation) {
      return ((GetUserVideosCoroutine)(Object)this.b((k0_2)scope, (d_2)continuation)).s(b0_2.a);
   }

   // Each call builds a new instance that holds the given scope, so one run's scope is never
   // reused by another. s reads scope only from such an instance; anywhere else it passes a null
   // scope on.
   @Override
   public final d_2<b0_2> b(Object scope, d_2<?> continuation) {
      GetUserVideosCoroutine coroutine = new GetUserVideosCoroutine(this.fragment, (d_2)continuation);
      coroutine.scope = scope;
      return (d_2)coroutine;
   }

   @Override
   public final Object s(Object result) {
      b_2.e();
      r_2.b(result);
      // Collects the flow in the scope, handing each value to the collector.
      g_2.n(g_2.o(ProfileViewFragment.userVideosFlow(this.fragment), new GetUserVideosCollector(this.fragment, (d_2)null)), (k0_2)this.scope);
      return b0_2.a;
   }
}
