/*
 * Handles one emitted AvailableCouponsResult by passing it, with the bound fragment, to
 * AvailableCouponsFragment.renderCouponsState. AvailableCouponsFetchCoupons attaches it to the
 * coupon flow with onEach, and the library then calls invoke for each value. invoke builds a fresh
 * instance through create, which parks the value in L$0, and then runs invokeSuspend on that new
 * instance.
 */
package app.rewards.coroutines;

import com.miriria.rewards.AvailableCouponsFragment;

import app.rewards.AvailableCouponsResult;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.miriria.rewards.AvailableCouponsFragment$getCoupons$1$1", f = "AvailableCouponsFragment.kt", l = {}, m = "invokeSuspend")
public final class AvailableCouponsCouponsCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set by create. An instance made straight from the constructor leaves it null, so
    // invokeSuspend has to run on an instance returned by create.
    public Object L$0;
    public final AvailableCouponsFragment this$0;

    public AvailableCouponsCouponsCollector(AvailableCouponsFragment availableCouponsFragment, Continuation<? super AvailableCouponsCouponsCollector> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = availableCouponsFragment;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((AvailableCouponsCouponsCollector) (Object) create((AvailableCouponsResult) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        AvailableCouponsCouponsCollector lambda = new AvailableCouponsCouponsCollector(this.this$0, (Continuation) completion);
        lambda.L$0 = value;
        return (Continuation) lambda;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // With the Unit.INSTANCE passed by invoke this does nothing; a failed Result given here
        // would be rethrown.
        ResultKt.throwOnFailure(result);
        AvailableCouponsFragment.renderCouponsState(this.this$0, (AvailableCouponsResult) this.L$0);
        return Unit.INSTANCE;
    }
}
