/*
 * Launches collection of the user-details flow in the CoroutineScope given to invoke, sending
 * every UserProfileResult through AvailableCouponsUserDetailsCollector to renderPointsState.
 * fetchUserCoupons may yield null, and the body checks for that before building or launching
 * anything. Nothing here suspends, so the coroutine completes with Unit right after launchIn
 * returns.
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

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import kotlinx.coroutines.flow.Flow;

import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.miriria.rewards.AvailableCouponsFragment$getUserDetails$1", f = "AvailableCouponsFragment.kt", l = {}, m = "invokeSuspend")
public final class AvailableCouponsFetchUserDetails extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final AvailableCouponsFragment this$0;

    public AvailableCouponsFetchUserDetails(AvailableCouponsFragment availableCouponsFragment, Continuation<? super AvailableCouponsFetchUserDetails> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = availableCouponsFragment;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((AvailableCouponsFetchUserDetails) (Object) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        AvailableCouponsFetchUserDetails lambda = new AvailableCouponsFetchUserDetails(this.this$0, (Continuation) completion);
        lambda.L$0 = value;
        return (Continuation) lambda;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(result);
        CoroutineScope scope = (CoroutineScope) this.L$0;
        Flow userDetails = AvailableCouponsFragment.fetchUserCoupons(this.this$0);
        // With a null flow nothing is collected and no error is raised, so renderPointsState is
        // not reached from this run.
        if (userDetails != null) {
            Flow flow = FlowKt.onEach(userDetails, new AvailableCouponsUserDetailsCollector(this.this$0, null));
            if (flow != null) {
                // launchIn returns at once with a Job that is not kept; the collection then lives
                // in scope until the scope is cancelled or the flow completes.
                FlowKt.launchIn(flow, scope);
            }
        }
        return Unit.INSTANCE;
    }
}
