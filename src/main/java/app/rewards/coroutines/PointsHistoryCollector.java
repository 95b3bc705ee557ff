/*
 * Delivers each PointHistoryResult from the points-history flow to
 * PointsHistoryFragment.handleUiState along with the bound fragment. PointsHistoryFetchHistory
 * attaches it with onEach, so the library calls invoke for each value. invoke builds a new
 * collector through create with the value in L$0 and runs invokeSuspend on it.
 */
package app.rewards.coroutines;

import com.miriria.rewards.PointsHistoryFragment;

import app.rewards.PointHistoryResult;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.miriria.rewards.PointsHistoryFragment$getPointHistory$1$1", f = "PointsHistoryFragment.kt", l = {}, m = "invokeSuspend")
public final class PointsHistoryCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final PointsHistoryFragment this$0;

    // Arity 2 matches the value and continuation passed to invoke. The factory instance gets a
    // null continuation, while instances from create get the caller's.
    public PointsHistoryCollector(PointsHistoryFragment pointsHistoryFragment, Continuation<? super PointsHistoryCollector> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = pointsHistoryFragment;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((PointsHistoryCollector) (Object) create((PointHistoryResult) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        PointsHistoryCollector lambda = new PointsHistoryCollector(this.this$0, (Continuation) completion);
        lambda.L$0 = value;
        return (Continuation) lambda;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Passes through for the Unit given by invoke; a failed Result would be rethrown here.
        ResultKt.throwOnFailure(result);
        PointsHistoryFragment.handleUiState(this.this$0, (PointHistoryResult) this.L$0);
        return Unit.INSTANCE;
    }
}
