/*
 * Launches the change-password request flow for one ChangePasswordReqDto and routes its results to
 * a ChangePasswordCollector. invoke takes the CoroutineScope, and create builds an instance
 * carrying the same fragment and request plus that scope. invokeSuspend wires the flow through
 * onEach, starts it with launchIn in the scope, and returns Unit without waiting.
 */
package app.profile.coroutines;

import com.miriria.domain.entities.profile.ChangePasswordReqDto;
import com.miriria.profile.fragment.ChangePasswordFragment;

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
   c = "com.miriria.profile.fragment.ChangePasswordFragment$changePassword$1",
   f = "ChangePasswordFragment.kt",
   l = {},
   m = "invokeSuspend"
)
public final class ChangePasswordCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object scope;
   public final ChangePasswordFragment fragment;
   // Fixed at construction and copied by create, so every run from one instance sends the same
   // request.
   public final ChangePasswordReqDto request;

   public ChangePasswordCoroutine(ChangePasswordFragment fragment, ChangePasswordReqDto request, Continuation<? super ChangePasswordCoroutine> continuation) {
      super(2, (Continuation)continuation);
      this.fragment = fragment;
      this.request = request;
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      // Passing anything other than a CoroutineScope here fails with ClassCastException.
      return ((ChangePasswordCoroutine)(Object)this.create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Continuation<Unit> create(Object scope, Continuation<?> continuation) {
      ChangePasswordCoroutine coroutine = new ChangePasswordCoroutine(this.fragment, this.request, (Continuation)continuation);
      coroutine.scope = scope;
      return (Continuation)coroutine;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      IntrinsicsKt.getCOROUTINE_SUSPENDED();
      // Throws for a failed result before changePassword is called, so no request flow is built.
      ResultKt.throwOnFailure(result);
      // Collects the flow in the scope, handing each value to the collector.
      FlowKt.launchIn(FlowKt.onEach(
         ChangePasswordFragment.changePassword(this.fragment, this.request), new ChangePasswordCollector(this.fragment, (Continuation)null)
      ), (CoroutineScope)this.scope);
      // The launched Job is discarded, so cancelling the scope is the only way shown to stop the
      // collection.
      return Unit.INSTANCE;
   }
}
