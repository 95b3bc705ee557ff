/*
 * Starts collecting the fragment's points history once run in a CoroutineScope.
 * requestPointsHistory yields the flow, onEach sends every PointHistoryResult through a
 * PointsHistoryCollector to handleUiState, and launchIn runs that collection as a new coroutine in
 * the scope. Nothing here suspends, so the coroutine ends with Unit right after the launch while
 * results keep arriving through the launched job.
 */
package app.rewards.coroutines;

import com.miriria.rewards.PointsHistoryFragment;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.flow.FlowKt;

import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.miriria.rewards.PointsHistoryFragment$getPointHistory$1", f = "PointsHistoryFragment.kt", l = {}, m = "invokeSuspend")
public final class PointsHistoryFetchHistory extends SuspendLambda implements Function2<Object, Object, Object> {
    // Holds the scope handed to invoke and stored by create; the launched collection runs in it.
    public Object L$0;
    public final PointsHistoryFragment this$0;

    public PointsHistoryFetchHistory(PointsHistoryFragment pointsHistoryFragment, Continuation<? super PointsHistoryFetchHistory> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = pointsHistoryFragment;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((PointsHistoryFetchHistory) (Object) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        PointsHistoryFetchHistory lambda = new PointsHistoryFetchHistory(this.this$0, (Continuation) completion);
        lambda.L$0 = value;
        return (Continuation) lambda;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(result);
        // The collector built with a null continuation is a factory, since onEach calls its invoke
        // to make a fresh instance for each value. The Job that launchIn returns is dropped.
        FlowKt.launchIn(FlowKt.onEach(PointsHistoryFragment.requestPointsHistory(this.this$0), new PointsHistoryCollector(this.this$0, null)), (CoroutineScope) this.L$0);
        return Unit.INSTANCE;
    }
}
