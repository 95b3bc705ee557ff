/*
 * Starts listening for redeem results once run in a CoroutineScope. getRedeemResults gives the
 * flow, onEach routes each CouponCodeResult through a CouponItemRedeemCollector to
 * handleRedeemResult, and launchIn starts the collection in that scope. The body returns Unit at
 * once without suspending, and redeem outcomes arrive later through the launched coroutine.
 */
package app.rewards.coroutines;

import app.dialogs.CouponItemDialog;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.flow.FlowKt;

import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.miriria.rewards.CouponItemDialog$redeemCoupon$1", f = "CouponItemDialog.kt", l = {}, m = "invokeSuspend")
public final class CouponItemRedeemer extends SuspendLambda implements Function2<Object, Object, Object> {
    // Holds the CoroutineScope passed to invoke; cancelling it ends the collection launched below.
    public Object L$0;
    public final CouponItemDialog this$0;

    public CouponItemRedeemer(CouponItemDialog couponItemDialog, Continuation<? super CouponItemRedeemer> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = couponItemDialog;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((CouponItemRedeemer) (Object) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        CouponItemRedeemer lambda = new CouponItemRedeemer(this.this$0, (Continuation) completion);
        lambda.L$0 = value;
        return (Continuation) lambda;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(result);
        // The launched Job is not kept. The null-continuation collector acts as a factory whose
        // invoke creates a fresh instance for each value.
        FlowKt.launchIn(FlowKt.onEach(CouponItemDialog.getRedeemResults(this.this$0), new CouponItemRedeemCollector(this.this$0, null)), (CoroutineScope) this.L$0);
        return Unit.INSTANCE;
    }
}
