package app.profile.coroutines;

import com.miriria.profile.fragment.WebViewFragment;

import app.result3.AboutUsInfoResult;
import i30.b0_2;
import i30.r_2;
import m30.d_2;
import n30.b_2;
import o30.f_2;
import o30.l_2;
import w30.p_2;

/**
 * Takes AboutUsInfoResult values, a type distinct from those of the other two web-view collectors.
 * Each is passed to applyTermsState.
 */
@f_2(
   c = "com.miriria.profile.fragment.WebViewFragment$termCondition$1$1",
   f = "WebViewFragment.kt",
   l = {},
   m = "invokeSuspend"
)
public final class TermConditionCollector extends l_2 implements p_2 {
   public Object value;
   public final WebViewFragment fragment;

   public TermConditionCollector(WebViewFragment fragment, d_2<? super TermConditionCollector> continuation) {
      super(2, (d_2)continuation);
      this.fragment = fragment;
   }

   // A value that is not an AboutUsInfoResult throws ClassCastException here. A null value reaches
   // applyTermsState.
   @Override
   public final Object E(Object value, Object continuation) {
      return ((TermConditionCollector)(Object)this.b((AboutUsInfoResult)value, (d_2)continuation)).s(b0_2.a);
   }

   // A new instance per value keeps values from overwriting each other.
   @Override
   public final d_2<b0_2> b(Object value, d_2<?> continuation) {
      TermConditionCollector collector = new TermConditionCollector(this.fragment, (d_2)continuation);
      collector.value = value;
      return (d_2)collector;
   }

   @Override
   public final Object s(Object result) {
      b_2.e();
      r_2.b(result);
      AboutUsInfoResult terms = (AboutUsInfoResult)this.value;
      com.miriria.profile.fragment.WebViewFragment.applyTermsState(this.fragment, terms);
      return b0_2.a;
   }
}
