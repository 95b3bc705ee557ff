package app.profile.coroutines;

import com.miriria.profile.fragment.DeleteAccountsFragment;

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
 * Takes the flow returned by getDeleteAccountRequest and routes each DeleteResult to
 * DeleteAccountCollector.
 */
@f_2(
   c = "com.miriria.profile.fragment.DeleteAccountsFragment$deleteAccount$1",
   f = "DeleteAccountsFragment.kt",
   l = {},
   m = "invokeSuspend"
)
public final class DeleteAccountCoroutine extends l_2 implements p_2 {
   public Object scope;
   public final DeleteAccountsFragment fragment;

   public DeleteAccountCoroutine(DeleteAccountsFragment fragment, d_2<? super DeleteAccountCoroutine> continuation) {
      super(2, (d_2)continuation);
      this.fragment = fragment;
   }

   @Override
   public final Object E(Object scope, Object continuation) {
      return ((DeleteAccountCoroutine)(Object)this.b((k0_2)scope, (d_2)continuation)).s(b0_2.a);
   }

   // Copies the fragment into a new instance and stores the scope there. Because s reads scope
   // only from this copy, running s on an instance made through the constructor passes a null
   // scope on.
   @Override
   public final d_2<b0_2> b(Object scope, d_2<?> continuation) {
      DeleteAccountCoroutine coroutine = new DeleteAccountCoroutine(this.fragment, (d_2)continuation);
      coroutine.scope = scope;
      return (d_2)coroutine;
   }

   @Override
   public final Object s(Object result) {
      b_2.e();
      r_2.b(result);
      // Collects the flow in the scope, handing each value to the collector.
      g_2.n(g_2.o(
         DeleteAccountsFragment.getDeleteAccountRequest(this.fragment), new DeleteAccountCollector(this.fragment, (d_2)null)
      ), (k0_2)this.scope);
      return b0_2.a;
   }
}
