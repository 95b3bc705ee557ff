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
 * Starts collecting the fragment's termsFlow. Its values are AboutUsInfoResult and go to
 * TermConditionCollector.
 */
@f_2(
   c = "com.miriria.profile.fragment.WebViewFragment$termCondition$1",
   f = "WebViewFragment.kt",
   l = {},
   m = "invokeSuspend"
)
public final class TermConditionCoroutine extends l_2 implements p_2 {
   public Object scope;
   public final WebViewFragment fragment;

   public TermConditionCoroutine(WebViewFragment fragment, d_2<? super TermConditionCoroutine> continuation) {
      super(2, (d_2)continuation);
      this.fragment = fragment;
   }

   @Override
   public final Object E(Object scope, Object continuation) {
      return ((TermConditionCoroutine)(Object)this.b((k0_2)scope, (d_2)continuation)).s(b0_2.a);
   }

   // Builds a new instance holding the given scope. s reads scope only from an instance made here;
   // otherwise it hands a null scope on.
   @Override
   public final d_2<b0_2> b(Object scope, d_2<?> continuation) {
      TermConditionCoroutine coroutine = new TermConditionCoroutine(this.fragment, (d_2)continuation);
      coroutine.scope = scope;
      return (d_2)coroutine;
   }

   // E always calls this with b0_2.a as result.
   @Override
   public final Object s(Object result) {
      b_2.e();
      r_2.b(result);
      // Collects the flow in the scope, handing each value to the collector.
      g_2.n(
         g_2.o(WebViewFragment.termsFlow(this.fragment), new TermConditionCollector(this.fragment, (d_2)null)), (k0_2)this.scope
      );
      return b0_2.a;
   }
}
