/*
 * Starts the delete-account flow from getDeleteAccountRequest and collects it in the given scope,
 * sending each value to a DeleteAccountCollector. invoke takes the scope, and create makes a fresh
 * instance holding it and the fragment. invokeSuspend launches the collection and returns Unit
 * without suspending.
 */
package app.profile.coroutines;

import com.miriria.profile.fragment.DeleteAccountsFragment;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowKt;
import kotlin.jvm.functions.Function2;

@DebugMetadata(
   c = "com.miriria.profile.fragment.DeleteAccountsFragment$deleteAccount$1",
   f = "DeleteAccountsFragment.kt",
   l = {},
   m = "invokeSuspend"
)
public final class DeleteAccountCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   // Set in create and read once in invokeSuspend as the scope for launchIn. It is null on any
   // instance that did not come from create.
   public Object scope;
   public final DeleteAccountsFragment fragment;

   public DeleteAccountCoroutine(DeleteAccountsFragment fragment, Continuation<? super DeleteAccountCoroutine> continuation) {
      super(2, (Continuation)continuation);
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      // Each call builds a new instance, so repeated calls launch separate collections.
      return ((DeleteAccountCoroutine)(Object)this.create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Continuation<Unit> create(Object scope, Continuation<?> continuation) {
      DeleteAccountCoroutine coroutine = new DeleteAccountCoroutine(this.fragment, (Continuation)continuation);
      coroutine.scope = scope;
      return (Continuation)coroutine;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      IntrinsicsKt.getCOROUTINE_SUSPENDED();
      // A failed result throws here, before getDeleteAccountRequest is called.
      ResultKt.throwOnFailure(result);
      // Collects the flow in the scope, handing each value to the collector.
      FlowKt.launchIn(FlowKt.onEach(
         DeleteAccountsFragment.getDeleteAccountRequest(this.fragment), new DeleteAccountCollector(this.fragment, (Continuation)null)
      ), (CoroutineScope)this.scope);
      return Unit.INSTANCE;
   }
}
