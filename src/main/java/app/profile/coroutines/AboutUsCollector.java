package app.profile.coroutines;

import com.miriria.profile.fragment.WebViewFragment;

import app.result3.AboutUsResult;
import i30.b0_2;
import i30.r_2;
import m30.d_2;
import n30.b_2;
import o30.f_2;
import o30.l_2;
import w30.p_2;

/**
 * Applies each AboutUsResult to the fragment through applyAboutUsState.
 */
@f_2(
   c = "com.miriria.profile.fragment.WebViewFragment$aboutUs$1$1",
   f = "WebViewFragment.kt",
   l = {},
   m = "invokeSuspend"
)
public final class AboutUsCollector extends l_2 implements p_2 {
   public Object value;
   public final WebViewFragment fragment;

   public AboutUsCollector(WebViewFragment fragment, d_2<? super AboutUsCollector> continuation) {
      super(2, (d_2)continuation);
      this.fragment = fragment;
   }

   // A value of any other type fails here with ClassCastException. Null is not rejected and
   // reaches applyAboutUsState.
   @Override
   public final Object E(Object value, Object continuation) {
      return ((AboutUsCollector)(Object)this.b((AboutUsResult)value, (d_2)continuation)).s(b0_2.a);
   }

   // A fresh instance per value keeps one value from overwriting another.
   @Override
   public final d_2<b0_2> b(Object value, d_2<?> continuation) {
      AboutUsCollector collector = new AboutUsCollector(this.fragment, (d_2)continuation);
      collector.value = value;
      return (d_2)collector;
   }

   @Override
   public final Object s(Object result) {
      b_2.e();
      r_2.b(result);
      AboutUsResult aboutUs = (AboutUsResult)this.value;
      com.miriria.profile.fragment.WebViewFragment.applyAboutUsState(this.fragment, aboutUs);
      return b0_2.a;
   }
}
