/*
 * Runs the inner lambda of getMetaIds. Each call receives a ValidationResult, stores it in value
 * through create and hands it to handleMetaIds on the activity. invoke builds a new instance for
 * its arguments and runs it at once with Unit, so value is never shared between calls.
 */
package app.validation2;

import com.miriria.validation.UserValidationActivity;

import app.validation.ValidationResult;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.jvm.functions.Function2;

@DebugMetadata(f = "UserValidationActivity.kt", l = {}, m = "invokeSuspend", c = "com.miriria.validation.UserValidationActivity$getMetaIds$1$1")
public final class GetMetaIdsInnerContinuation extends SuspendLambda implements Function2 {
    public Object value;
    public final UserValidationActivity this$0;

    public GetMetaIdsInnerContinuation(final UserValidationActivity userValidationActivity, Continuation<? super GetMetaIdsInnerContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = userValidationActivity;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        final GetMetaIdsInnerContinuation copy = new GetMetaIdsInnerContinuation(this.this$0, (Continuation) continuation);
        copy.value = obj;
        return (Continuation<Unit>) (Continuation) copy;
    }

    @Override
    public final Object invoke(final Object value, final Object continuation) {
        // Any argument other than a ValidationResult fails this cast with ClassCastException.
        return ((GetMetaIdsInnerContinuation) (Object) create((ValidationResult) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A failed resume result is rethrown, and handleMetaIds is skipped.
        ResultKt.throwOnFailure(result);
        final ValidationResult value = (ValidationResult) this.value;
        // The body does not suspend; it returns Unit once handleMetaIds returns.
        UserValidationActivity.handleMetaIds(this.this$0, value);
        return Unit.INSTANCE;
    }
}
