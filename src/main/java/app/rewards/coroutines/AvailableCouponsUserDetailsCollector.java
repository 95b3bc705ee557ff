/*
 * Receives each UserProfileResult from the user-details flow that AvailableCouponsFetchUserDetails
 * wires up with onEach, and passes it with the bound fragment to
 * AvailableCouponsFragment.renderPointsState. No state carries over between values, since each
 * value gets its own instance from create.
 */
package app.rewards.coroutines;

import com.miriria.rewards.AvailableCouponsFragment;

import app.result3.UserProfileResult;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.miriria.rewards.AvailableCouponsFragment$getUserDetails$1$1", f = "AvailableCouponsFragment.kt", l = {}, m = "invokeSuspend")
public final class AvailableCouponsUserDetailsCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final AvailableCouponsFragment this$0;

    public AvailableCouponsUserDetailsCollector(AvailableCouponsFragment availableCouponsFragment, Continuation<? super AvailableCouponsUserDetailsCollector> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = availableCouponsFragment;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Example: the flow emits r with continuation k. invoke casts r to UserProfileResult,
        // create returns a new collector with L$0 = r bound to k, and invokeSuspend(Unit) then
        // hands r to renderPointsState. A value of another type fails here with
        // ClassCastException.
        return ((AvailableCouponsUserDetailsCollector) (Object) create((UserProfileResult) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        AvailableCouponsUserDetailsCollector lambda = new AvailableCouponsUserDetailsCollector(this.this$0, (Continuation) completion);
        lambda.L$0 = value;
        return (Continuation) lambda;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(result);
        AvailableCouponsFragment.renderPointsState(this.this$0, (UserProfileResult) this.L$0);
        return Unit.INSTANCE;
    }
}
