package app.profile.coroutines;

import com.miriria.profile.fragment.ChangePasswordFragment;

import app.states.ChangePasswordResult;
import i30.b0_2;
import i30.r_2;
import m30.d_2;
import n30.b_2;
import o30.f_2;
import o30.l_2;
import w30.p_2;

/**
 * Passes each ChangePasswordResult from the flow to the fragment's renderState.
 */
@f_2(
   c = "com.miriria.profile.fragment.ChangePasswordFragment$changePassword$1$1",
   f = "ChangePasswordFragment.kt",
   l = {},
   m = "invokeSuspend"
)
public final class ChangePasswordCollector extends l_2 implements p_2 {
   public Object value;
   public final ChangePasswordFragment fragment;

   public ChangePasswordCollector(ChangePasswordFragment fragment, d_2<? super ChangePasswordCollector> continuation) {
      super(2, (d_2)continuation);
      this.fragment = fragment;
   }

   // A value that is not a ChangePasswordResult fails with ClassCastException before any instance
   // is built. A null value still reaches renderState.
   @Override
   public final Object E(Object value, Object continuation) {
      return ((ChangePasswordCollector)(Object)this.b((ChangePasswordResult)value, (d_2)continuation)).s(b0_2.a);
   }

   // Each value gets its own instance, so value is never shared between emissions.
   @Override
   public final d_2<b0_2> b(Object value, d_2<?> continuation) {
      ChangePasswordCollector collector = new ChangePasswordCollector(this.fragment, (d_2)continuation);
      collector.value = value;
      return (d_2)collector;
   }

   @Override
   public final Object s(Object result) {
      b_2.e();
      r_2.b(result);
      ChangePasswordResult response = (ChangePasswordResult)this.value;
      com.miriria.profile.fragment.ChangePasswordFragment.renderState(this.fragment, response);
      return b0_2.a;
   }
}
