/*
 * Runs the body of getMetaIds in UserValidationActivity as a coroutine. It takes the activity's
 * meta-id flow, attaches a GetMetaIdsInnerContinuation through FlowKt.o and launches the result in
 * the scope passed to create. Unlike the config variant, it carries no flags, only the activity.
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

@DebugMetadata(f = "UserValidationActivity.kt", l = {}, m = "invokeSuspend", c = "com.miriria.validation.UserValidationActivity$getMetaIds$1")
public final class GetMetaIdsContinuation extends SuspendLambda implements Function2 {
    public Object scope;
    public final UserValidationActivity this$0;

    public GetMetaIdsContinuation(final UserValidationActivity userValidationActivity, Continuation<? super GetMetaIdsContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = userValidationActivity;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        final GetMetaIdsContinuation copy = new GetMetaIdsContinuation(this.this$0, (Continuation) continuation);
        // The scope argument is saved on the new instance so that invokeSuspend can launch into
        // it.
        copy.scope = obj;
        return (Continuation<Unit>) (Continuation) copy;
    }

    @Override
    public final Object invoke(final Object coroutineScope, final Object continuation) {
        return ((GetMetaIdsContinuation) (Object) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A failure result is rethrown before the flow is touched.
        ResultKt.throwOnFailure(result);
        final CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        // launchIn does not wait for the flow, so this body returns Unit while collection
        // continues in the scope.
        FlowKt.launchIn(FlowKt.o(UserValidationActivity.getMetaIdsFlow(this.this$0), new GetMetaIdsInnerContinuation(this.this$0, null)), coroutineScope);

        return Unit.INSTANCE;
    }

}
