/*
 * Begins collecting the coupon-page flow of MyCouponsFragment in the CoroutineScope handed to
 * invoke. fetchCouponPage produces the flow, onEach sends every MyCouponsResult through a
 * MyCouponsCouponsCollector to handleCouponsState, and launchIn starts that work as its own
 * coroutine. The body does not suspend and finishes with Unit right after the launch.
 */
package app.rewards.coroutines;

import com.miriria.rewards.MyCouponsFragment;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.flow.FlowKt;

import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.miriria.rewards.MyCouponsFragment$getCoupons$1", f = "MyCouponsFragment.kt", l = {}, m = "invokeSuspend")
public final class MyCouponsFetchCoupons extends SuspendLambda implements Function2<Object, Object, Object> {
    // Holds the scope stored by create; the launched collection lives in it and is cancelled with
    // it.
    public Object L$0;
    public final MyCouponsFragment this$0;

    public MyCouponsFetchCoupons(MyCouponsFragment myCouponsFragment, Continuation<? super MyCouponsFetchCoupons> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = myCouponsFragment;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((MyCouponsFetchCoupons) (Object) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        MyCouponsFetchCoupons lambda = new MyCouponsFetchCoupons(this.this$0, (Continuation) completion);
        lambda.L$0 = value;
        return (Continuation) lambda;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(result);
        // The Job from launchIn is discarded, so cancelling the scope in L$0, or the flow ending,
        // is what stops the collection.
        FlowKt.launchIn(FlowKt.onEach(MyCouponsFragment.fetchCouponPage(this.this$0), new MyCouponsCouponsCollector(this.this$0, null)), (CoroutineScope) this.L$0);
        return Unit.INSTANCE;
    }
}
