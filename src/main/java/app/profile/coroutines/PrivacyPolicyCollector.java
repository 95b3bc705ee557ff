package app.profile.coroutines;

import com.miriria.profile.fragment.WebViewFragment;

import app.result3.AboutUsDetailsResult;
import i30.b0_2;
import i30.r_2;
import m30.d_2;
import n30.b_2;
import o30.f_2;
import o30.l_2;
import w30.p_2;

/**
 * Takes AboutUsDetailsResult values, a different type from the one AboutUsCollector takes. Each is
 * passed to applyPolicyState.
 */
@f_2(
   c = "com.miriria.profile.fragment.WebViewFragment$privacyPolicy$1$1",
   f = "WebViewFragment.kt",
   l = {},
   m = "invokeSuspend"
)
public final class PrivacyPolicyCollector extends l_2 implements p_2 {
   public Object value;
   public final WebViewFragment fragment;

   public PrivacyPolicyCollector(WebViewFragment fragment, d_2<? super PrivacyPolicyCollector> continuation) {
      super(2, (d_2)continuation);
      this.fragment = fragment;
   }

   // Any value that is not an AboutUsDetailsResult throws ClassCastException here. A null value
   // reaches applyPolicyState.
   @Override
   public final Object E(Object value, Object continuation) {
      return ((PrivacyPolicyCollector)(Object)this.b((AboutUsDetailsResult)value, (d_2)continuation)).s(b0_2.a);
   }

   // Each value gets its own instance, so value is per emission.
   @Override
   public final d_2<b0_2> b(Object value, d_2<?> continuation) {
      PrivacyPolicyCollector collector = new PrivacyPolicyCollector(this.fragment, (d_2)continuation);
      collector.value = value;
      return (d_2)collector;
   }

   @Override
   public final Object s(Object result) {
      b_2.e();
      r_2.b(result);
      AboutUsDetailsResult policy = (AboutUsDetailsResult)this.value;
      com.miriria.profile.fragment.WebViewFragment.applyPolicyState(this.fragment, policy);
      return b0_2.a;
   }
}
