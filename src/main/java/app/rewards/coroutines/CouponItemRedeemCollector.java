/*
 * Reacts to one CouponCodeResult from the dialog's redeem-results flow by calling
 * CouponItemDialog.handleRedeemResult with the bound dialog. CouponItemRedeemer attaches it with
 * onEach, and the library invokes it for each value. invoke, create and invokeSuspend then run in
 * that order on a new instance that holds the value.
 */
package app.rewards.coroutines;

import app.dialogs.CouponItemDialog;

import app.result3.CouponCodeResult;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.miriria.rewards.CouponItemDialog$redeemCoupon$1$1", f = "CouponItemDialog.kt", l = {}, m = "invokeSuspend")
public final class CouponItemRedeemCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final CouponItemDialog this$0;

    // Arity 2 matches invoke's two arguments. The continuation is null for the factory instance,
    // and it is the caller's completion for instances made by create.
    public CouponItemRedeemCollector(CouponItemDialog couponItemDialog, Continuation<? super CouponItemRedeemCollector> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = couponItemDialog;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((CouponItemRedeemCollector) (Object) create((CouponCodeResult) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        CouponItemRedeemCollector lambda = new CouponItemRedeemCollector(this.this$0, (Continuation) completion);
        lambda.L$0 = value;
        return (Continuation) lambda;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // This is a no-op for the Unit passed by invoke; it rethrows if resumed with a failed
        // Result.
        ResultKt.throwOnFailure(result);
        CouponItemDialog.handleRedeemResult(this.this$0, (CouponCodeResult) this.L$0);
        return Unit.INSTANCE;
    }
}
