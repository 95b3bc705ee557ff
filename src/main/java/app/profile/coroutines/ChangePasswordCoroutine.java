package app.profile.coroutines;

import com.miriria.domain.entities.profile.ChangePasswordReqDto;
import com.miriria.profile.fragment.ChangePasswordFragment;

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
 * Passes the given request to changePassword and routes each resulting state to
 * ChangePasswordCollector.
 */
@f_2(
   c = "com.miriria.profile.fragment.ChangePasswordFragment$changePassword$1",
   f = "ChangePasswordFragment.kt",
   l = {},
   m = "invokeSuspend"
)
public final class ChangePasswordCoroutine extends l_2 implements p_2 {
   public Object scope;
   public final ChangePasswordFragment fragment;
   public final ChangePasswordReqDto request;

   // The request is final and b copies it into every instance it creates, so every run uses the
   // same request.
   public ChangePasswordCoroutine(ChangePasswordFragment fragment, ChangePasswordReqDto request, d_2<? super ChangePasswordCoroutine> continuation) {
      super(2, (d_2)continuation);
      this.fragment = fragment;
      this.request = request;
   }

   @Override
   public final Object E(Object scope, Object continuation) {
      return ((ChangePasswordCoroutine)(Object)this.b((k0_2)scope, (d_2)continuation)).s(b0_2.a);
   }

   @Override
   public final d_2<b0_2> b(Object scope, d_2<?> continuation) {
      ChangePasswordCoroutine coroutine = new ChangePasswordCoroutine(this.fragment, this.request, (d_2)continuation);
      coroutine.scope = scope;
      return (d_2)coroutine;
   }

   // Needs the scope stored by b. On an instance made directly through the constructor, the scope
   // handed on is null.
   @Override
   public final Object s(Object result) {
      b_2.e();
      r_2.b(result);
      // Collects the flow in the scope, handing each value to the collector.
      g_2.n(g_2.o(
         ChangePasswordFragment.changePassword(this.fragment, this.request), new ChangePasswordCollector(this.fragment, (d_2)null)
      ), (k0_2)this.scope);
      return b0_2.a;
   }
}
