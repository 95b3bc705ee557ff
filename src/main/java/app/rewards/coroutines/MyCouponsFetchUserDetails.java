/*
 * Launches collection of MyCouponsFragment's user-details flow in the CoroutineScope given to
 * invoke, feeding every UserProfileResult through MyCouponsUserDetailsCollector to
 * handlePointsState. fetchUserCoupons may return null, so both the flow and the flow built by
 * onEach are checked before launchIn is reached. The body does not suspend and completes with Unit
 * whether or not anything was launched.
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

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import kotlinx.coroutines.flow.Flow;

import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.miriria.rewards.MyCouponsFragment$getUserDetails$1", f = "MyCouponsFragment.kt", l = {}, m = "invokeSuspend")
public final class MyCouponsFetchUserDetails extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final MyCouponsFragment this$0;

    public MyCouponsFetchUserDetails(MyCouponsFragment myCouponsFragment, Continuation<? super MyCouponsFetchUserDetails> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = myCouponsFragment;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((MyCouponsFetchUserDetails) (Object) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        MyCouponsFetchUserDetails lambda = new MyCouponsFetchUserDetails(this.this$0, (Continuation) completion);
        lambda.L$0 = value;
        return (Continuation) lambda;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(result);
        CoroutineScope scope = (CoroutineScope) this.L$0;
        Flow userDetails = MyCouponsFragment.fetchUserCoupons(this.this$0);
        // On a null flow the method returns Unit with no launch and no exception, so this run does
        // not feed handlePointsState.
        if (userDetails != null) {
            Flow flow = FlowKt.onEach(userDetails, new MyCouponsUserDetailsCollector(this.this$0, null));
            if (flow != null) {
                // Collection continues in scope after this returns. Its Job is not kept, so the
                // scope's cancellation or the flow's completion is what ends it.
                FlowKt.launchIn(flow, scope);
            }
        }
        return Unit.INSTANCE;
    }
}
