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
 * Starts collecting the fragment's privacyFlow. Its values are AboutUsDetailsResult, not
 * AboutUsResult, and go to PrivacyPolicyCollector.
 */
@f_2(
   c = "com.miriria.profile.fragment.WebViewFragment$privacyPolicy$1",
   f = "WebViewFragment.kt",
   l = {},
   m = "invokeSuspend"
)
public final class PrivacyPolicyCoroutine extends l_2 implements p_2 {
   public Object scope;
   public final WebViewFragment fragment;

   public PrivacyPolicyCoroutine(WebViewFragment fragment, d_2<? super PrivacyPolicyCoroutine> continuation) {
      super(2, (d_2)continuation);
      this.fragment = fragment;
   }

   @Override
   public final Object E(Object scope, Object continuation) {
      return ((PrivacyPolicyCoroutine)(Object)this.b((k0_2)scope, (d_2)continuation)).s(b0_2.a);
   }

   // Stores the scope on a new instance rather than on this one. s reads it from there, so s on an
   // instance made directly passes a null scope.
   @Override
   public final d_2<b0_2> b(Object scope, d_2<?> continuation) {
      PrivacyPolicyCoroutine coroutine = new PrivacyPolicyCoroutine(this.fragment, (d_2)continuation);
      coroutine.scope = scope;
      return (d_2)coroutine;
   }

   @Override
   public final Object s(Object result) {
      b_2.e();
      r_2.b(result);
      // Collects the flow in the scope, handing each value to the collector.
      g_2.n(
         g_2.o(WebViewFragment.privacyFlow(this.fragment), new PrivacyPolicyCollector(this.fragment, (d_2)null)), (k0_2)this.scope
      );
      return b0_2.a;
   }
}
