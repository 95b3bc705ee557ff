/*
 * Starts collection of the widget-detail flow that WidgetDetailFragment.fetchWidgetDetail builds
 * for the fragment held in viewModel. invoke runs create, which stores the scope in a fresh
 * instance. invokeSuspend attaches ChallengesSeeApiCollector with onEach so every result goes to
 * renderState, then starts the flow with launchIn in that scope. It does not wait for results, so
 * this coroutine completes right away and rendering happens from the launched job.
 */
package app.discover.analytics;

import app.discover.WidgetDetailFragment;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowKt;

@DebugMetadata(c = "com.miriria.discover.fragment.ChallengesSeeFragment$getChallengesApi$1", f = "ChallengesSeeFragment.kt", l = {}, m = "invokeSuspend")
public final class ChallengesSeeApiCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public Object scope;
    // A WidgetDetailFragment: it both supplies the flow through fetchWidgetDetail and receives the
    // results through the collector.
    public final WidgetDetailFragment viewModel;

    public ChallengesSeeApiCoroutine(WidgetDetailFragment widgetDetailFragment, Continuation<? super ChallengesSeeApiCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = widgetDetailFragment;
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((ChallengesSeeApiCoroutine) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        ChallengesSeeApiCoroutine challengesSeeApiCoroutine = new ChallengesSeeApiCoroutine(this.viewModel, (Continuation) continuation);
        challengesSeeApiCoroutine.scope = obj;
        return (Continuation<Unit>) (Continuation) challengesSeeApiCoroutine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        // No request object is passed; the flow depends only on the fragment. The launchIn Job is
        // not kept, so the collection stops only when coroutineScope is cancelled.
        FlowKt.launchIn(
                FlowKt.onEach(WidgetDetailFragment.fetchWidgetDetail(this.viewModel), new ChallengesSeeApiCollector(this.viewModel, null)),
                coroutineScope);
        return Unit.INSTANCE;
    }
}
