/*
 * Passes each MyCouponsResult emitted by the coupon-page flow to
 * MyCouponsFragment.handleCouponsState together with the bound fragment. MyCouponsFetchCoupons
 * attaches it with onEach, and for each value the library calls invoke. invoke builds a new
 * collector through create with the value in L$0, then runs invokeSuspend on that new instance.
 */
package app.rewards.coroutines;

import com.miriria.rewards.MyCouponsFragment;

import app.rewards.MyCouponsResult;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.miriria.rewards.MyCouponsFragment$getCoupons$1$1", f = "MyCouponsFragment.kt", l = {}, m = "invokeSuspend")
public final class MyCouponsCouponsCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    // Holds the value being delivered; create fills it, and invokeSuspend casts it back to
    // MyCouponsResult.
    public Object L$0;
    public final MyCouponsFragment this$0;

    public MyCouponsCouponsCollector(MyCouponsFragment myCouponsFragment, Continuation<? super MyCouponsCouponsCollector> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = myCouponsFragment;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The cast fails with ClassCastException for a value that is not a MyCouponsResult, before
        // any new instance is built.
        return ((MyCouponsCouponsCollector) (Object) create((MyCouponsResult) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        MyCouponsCouponsCollector lambda = new MyCouponsCouponsCollector(this.this$0, (Continuation) completion);
        lambda.L$0 = value;
        return (Continuation) lambda;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(result);
        MyCouponsFragment.handleCouponsState(this.this$0, (MyCouponsResult) this.L$0);
        return Unit.INSTANCE;
    }
}
