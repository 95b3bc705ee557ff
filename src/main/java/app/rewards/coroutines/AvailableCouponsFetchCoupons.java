/*
 * Starts collecting the available-coupons flow when run with a CoroutineScope. fetchCoupons
 * supplies the flow, onEach runs an AvailableCouponsCouponsCollector for every value, and launchIn
 * starts that collection as a new coroutine in the scope. The body does not suspend and returns
 * Unit as soon as the launch is made, while results keep reaching renderCouponsState until the
 * flow ends or the scope is cancelled.
 */
package app.rewards.coroutines;

import com.miriria.rewards.AvailableCouponsFragment;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.flow.FlowKt;

import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.miriria.rewards.AvailableCouponsFragment$getCoupons$1", f = "AvailableCouponsFragment.kt", l = {}, m = "invokeSuspend")
public final class AvailableCouponsFetchCoupons extends SuspendLambda implements Function2<Object, Object, Object> {
    // Holds the CoroutineScope given to invoke, stored by create; the collection launched in
    // invokeSuspend runs in it.
    public Object L$0;
    public final AvailableCouponsFragment this$0;

    public AvailableCouponsFetchCoupons(AvailableCouponsFragment availableCouponsFragment, Continuation<? super AvailableCouponsFetchCoupons> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = availableCouponsFragment;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((AvailableCouponsFetchCoupons) (Object) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        AvailableCouponsFetchCoupons lambda = new AvailableCouponsFetchCoupons(this.this$0, (Continuation) completion);
        lambda.L$0 = value;
        return (Continuation) lambda;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(result);
        // The collector built here with a null continuation serves as a factory, because onEach
        // calls its invoke, which builds a new instance for each value. The Job from launchIn is
        // dropped, so cancelling the scope or the flow ending is what stops the collection.
        FlowKt.launchIn(FlowKt.onEach(AvailableCouponsFragment.fetchCoupons(this.this$0), new AvailableCouponsCouponsCollector(this.this$0, null)), (CoroutineScope) this.L$0);
        return Unit.INSTANCE;
    }
}
