package app.profile.coroutines;

import com.miriria.profile.fragment.DeleteAccountsFragment;

import app.result5.DeleteResult;
import i30.b0_2;
import i30.r_2;
import m30.d_2;
import n30.b_2;
import o30.f_2;
import o30.l_2;
import w30.p_2;

/**
 * Hands each DeleteResult to the fragment's handleDeleteResult.
 */
@f_2(
   c = "com.miriria.profile.fragment.DeleteAccountsFragment$deleteAccount$1$1",
   f = "DeleteAccountsFragment.kt",
   l = {},
   m = "invokeSuspend"
)
public final class DeleteAccountCollector extends l_2 implements p_2 {
   public Object value;
   public final DeleteAccountsFragment fragment;

   public DeleteAccountCollector(DeleteAccountsFragment fragment, d_2<? super DeleteAccountCollector> continuation) {
      super(2, (d_2)continuation);
      this.fragment = fragment;
   }

   // A value that is not a DeleteResult throws ClassCastException here. A null value passes the
   // cast and reaches handleDeleteResult.
   @Override
   public final Object E(Object value, Object continuation) {
      return ((DeleteAccountCollector)(Object)this.b((DeleteResult)value, (d_2)continuation)).s(b0_2.a);
   }

   // Each value is stored on its own new instance, not on this one.
   @Override
   public final d_2<b0_2> b(Object value, d_2<?> continuation) {
      DeleteAccountCollector collector = new DeleteAccountCollector(this.fragment, (d_2)continuation);
      collector.value = value;
      return (d_2)collector;
   }

   @Override
   public final Object s(Object result) {
      b_2.e();
      r_2.b(result);
      DeleteResult deleteResult = (DeleteResult)this.value;
      com.miriria.profile.fragment.DeleteAccountsFragment.handleDeleteResult(this.fragment, deleteResult);
      return b0_2.a;
   }
}
