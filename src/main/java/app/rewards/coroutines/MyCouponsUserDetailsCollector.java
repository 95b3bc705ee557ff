/*
 * Hands each UserProfileResult from the flow wired up in MyCouponsFetchUserDetails to
 * MyCouponsFragment.handlePointsState with the bound fragment. No state carries over between
 * values, because invoke builds a new instance through create for every value before running
 * invokeSuspend.
 */
package app.rewards.coroutines;

import com.miriria.rewards.MyCouponsFragment;

import app.result3.UserProfileResult;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.miriria.rewards.MyCouponsFragment$getUserDetails$1$1", f = "MyCouponsFragment.kt", l = {}, m = "invokeSuspend")
public final class MyCouponsUserDetailsCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final MyCouponsFragment this$0;

    public MyCouponsUserDetailsCollector(MyCouponsFragment myCouponsFragment, Continuation<? super MyCouponsUserDetailsCollector> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = myCouponsFragment;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Trace for an emitted profile result p and continuation k: the cast checks p, and create
        // returns a collector with L$0 = p whose completion is k. invokeSuspend(Unit) then calls
        // handlePointsState(fragment, p) and returns Unit.
        return ((MyCouponsUserDetailsCollector) (Object) create((UserProfileResult) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        MyCouponsUserDetailsCollector lambda = new MyCouponsUserDetailsCollector(this.this$0, (Continuation) completion);
        lambda.L$0 = value;
        return (Continuation) lambda;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(result);
        MyCouponsFragment.handlePointsState(this.this$0, (UserProfileResult) this.L$0);
        return Unit.INSTANCE;
    }
}
