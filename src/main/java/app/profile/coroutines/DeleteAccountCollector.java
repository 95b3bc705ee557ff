/*
 * Reacts to each DeleteResult from the delete-account flow by calling handleDeleteResult with the
 * held DeleteAccountsFragment. onEach drives it through invoke, which casts the value and gets a
 * fresh instance from create with the value stored. invokeSuspend then runs on that instance
 * straight away.
 */
package app.profile.coroutines;

import com.miriria.profile.fragment.DeleteAccountsFragment;

import app.result5.DeleteResult;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(
   c = "com.miriria.profile.fragment.DeleteAccountsFragment$deleteAccount$1$1",
   f = "DeleteAccountsFragment.kt",
   l = {},
   m = "invokeSuspend"
)
public final class DeleteAccountCollector extends SuspendLambda implements Function2<Object, Object, Object> {
   // Null on the instance handed to onEach, and set for each emission by create.
   public Object value;
   public final DeleteAccountsFragment fragment;

   public DeleteAccountCollector(DeleteAccountsFragment fragment, Continuation<? super DeleteAccountCollector> continuation) {
      super(2, (Continuation)continuation);
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object value, Object continuation) {
      // Any emitted value of another type makes this cast throw, and that exception ends the
      // collection.
      return ((DeleteAccountCollector)(Object)this.create((DeleteResult)value, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
      DeleteAccountCollector collector = new DeleteAccountCollector(this.fragment, (Continuation)continuation);
      collector.value = value;
      return (Continuation)collector;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      IntrinsicsKt.getCOROUTINE_SUSPENDED();
      // Rethrows a failure result, so handleDeleteResult only sees successful runs.
      ResultKt.throwOnFailure(result);
      DeleteResult deleteResult = (DeleteResult)this.value;
      com.miriria.profile.fragment.DeleteAccountsFragment.handleDeleteResult(this.fragment, deleteResult);
      return Unit.INSTANCE;
   }
}
