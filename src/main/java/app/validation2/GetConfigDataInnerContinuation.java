/*
 * Runs the inner lambda of getConfigData. It takes a ConfigResult and forwards it to
 * handleConfigData on the activity, together with the shouldRefresh and notify flags captured from
 * the outer coroutine. create copies the activity and the flags into a new instance and stores the
 * argument in value. invoke creates that instance and runs it at once with Unit.
 */
package app.validation2;

import com.miriria.validation.UserValidationActivity;

import app.remoteconfig.ConfigResult;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.jvm.functions.Function2;

@DebugMetadata(f = "UserValidationActivity.kt", l = {}, m = "invokeSuspend", c = "com.miriria.validation.UserValidationActivity$getConfigData$1$1")
public final class GetConfigDataInnerContinuation extends SuspendLambda implements Function2 {
    public Object value;
    public final UserValidationActivity this$0;
    public final boolean $shouldRefresh;
    public final boolean $notify;

    public GetConfigDataInnerContinuation(final UserValidationActivity userValidationActivity, boolean z, boolean z2, Continuation<? super GetConfigDataInnerContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = userValidationActivity;
        this.$shouldRefresh = z;
        this.$notify = z2;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        final GetConfigDataInnerContinuation copy = new GetConfigDataInnerContinuation(this.this$0, this.$shouldRefresh, this.$notify, (Continuation) continuation);
        copy.value = obj;
        return (Continuation<Unit>) (Continuation) copy;
    }

    @Override
    public final Object invoke(final Object value, final Object continuation) {
        // The first argument must be a ConfigResult; any other type fails this cast with
        // ClassCastException.
        return ((GetConfigDataInnerContinuation) (Object) create((ConfigResult) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A failed resume result is rethrown here, so handleConfigData is not called.
        ResultKt.throwOnFailure(result);
        final ConfigResult value = (ConfigResult) this.value;
        // The flags pass through unchanged from the constructor.
        UserValidationActivity.handleConfigData(this.this$0, value, this.$shouldRefresh, this.$notify);
        return Unit.INSTANCE;
    }
}
