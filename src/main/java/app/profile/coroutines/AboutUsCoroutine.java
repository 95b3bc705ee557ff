package app.profile.coroutines;

import com.miriria.profile.fragment.WebViewFragment;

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
 * Starts collecting the fragment's about-us flow. Each AboutUsResult goes to AboutUsCollector.
 */
@f_2(
   c = "com.miriria.profile.fragment.WebViewFragment$aboutUs$1",
   f = "WebViewFragment.kt",
   l = {},
   m = "invokeSuspend"
)
public final class AboutUsCoroutine extends l_2 implements p_2 {
   public Object scope;
   public final WebViewFragment fragment;

   public AboutUsCoroutine(WebViewFragment fragment, d_2<? super AboutUsCoroutine> continuation) {
      super(2, (d_2)continuation);
      this.fragment = fragment;
   }

   @Override
   public final Object E(Object scope, Object continuation) {
      return ((AboutUsCoroutine)(Object)this.b((k0_2)scope, (d_2)continuation)).s(b0_2.a);
   }

   // Builds a new instance holding the given scope. s depends on that scope, and on an instance
   // built any other way it passes null on.
   @Override
   public final d_2<b0_2> b(Object scope, d_2<?> continuation) {
      AboutUsCoroutine coroutine = new AboutUsCoroutine(this.fragment, (d_2)continuation);
      coroutine.scope = scope;
      return (d_2)coroutine;
   }

   // Always called by E with b0_2.a, never with a caller-supplied result.
   @Override
   public final Object s(Object result) {
      b_2.e();
      r_2.b(result);
      // Collects the flow in the scope, handing each value to the collector.
      g_2.n(
         g_2.o(WebViewFragment.aboutUsFlow(this.fragment), new AboutUsCollector(this.fragment, (d_2)null)), (k0_2)this.scope
      );
      return b0_2.a;
   }
}
