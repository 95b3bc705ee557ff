/*
 * Runs the body of getConfigData in UserValidationActivity as a coroutine. create makes a fresh
 * copy that carries the activity and the shouldRefresh and notify flags and saves the scope
 * argument. invoke creates that copy and runs it at once. The body attaches a
 * GetConfigDataInnerContinuation to the activity's config flow through FlowKt.o and launches the
 * result in that scope.
 */
package app.validation2;

import com.miriria.validation.UserValidationActivity;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.flow.FlowKt;

import kotlin.jvm.functions.Function2;

@DebugMetadata(f = "UserValidationActivity.kt", l = {}, m = "invokeSuspend", c = "com.miriria.validation.UserValidationActivity$getConfigData$1")
public final class GetConfigDataContinuation extends SuspendLambda implements Function2 {
    public Object scope;
    public final UserValidationActivity this$0;
    public final boolean $shouldRefresh;
    public final boolean $notify;

    public GetConfigDataContinuation(final UserValidationActivity userValidationActivity, boolean z, boolean z2, Continuation<? super GetConfigDataContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = userValidationActivity;
        this.$shouldRefresh = z;
        this.$notify = z2;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        final GetConfigDataContinuation copy = new GetConfigDataContinuation(this.this$0, this.$shouldRefresh, this.$notify, (Continuation) continuation);
        // The scope is kept on the copy because invokeSuspend reads it to launch the flow.
        copy.scope = obj;
        return (Continuation<Unit>) (Continuation) copy;
    }

    @Override
    public final Object invoke(final Object coroutineScope, final Object continuation) {
        return ((GetConfigDataContinuation) (Object) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Rethrows if the coroutine was resumed with a failure, before any work starts.
        ResultKt.throwOnFailure(result);
        final CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        // launchIn returns without waiting for the flow, so collection goes on in coroutineScope
        // after this body has returned Unit.
        FlowKt.launchIn(FlowKt.o(UserValidationActivity.getConfigFlow(this.this$0), new GetConfigDataInnerContinuation(this.this$0, this.$shouldRefresh, this.$notify, null)), coroutineScope);

        return Unit.INSTANCE;
    }

}
