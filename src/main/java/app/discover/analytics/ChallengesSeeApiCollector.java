/*
 * Passes each WidgetDetailResult from the challenges widget-detail flow to
 * WidgetDetailFragment.renderState. ChallengesSeeApiCoroutine attaches it with onEach. For every
 * element, invoke calls create for a new instance holding the element in item, then runs
 * invokeSuspend on it. The fragment reference is the only state carried between runs, and the
 * template instance built with a null continuation is never run.
 */
package app.discover.analytics;

import app.discover.WidgetDetailFragment;
import app.discover.state.WidgetDetailResult;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.miriria.discover.fragment.ChallengesSeeFragment$getChallengesApi$1$1", f = "ChallengesSeeFragment.kt", l = {}, m = "invokeSuspend")
public final class ChallengesSeeApiCollector extends SuspendLambda implements Function2<WidgetDetailResult, Continuation<? super Unit>, Object> {
    // Set by create before invokeSuspend casts and reads it.
    public Object item;
    // The WidgetDetailFragment passed as the first argument to renderState for each result; copied
    // into every instance by create.
    public final WidgetDetailFragment viewModel;

    public ChallengesSeeApiCollector(WidgetDetailFragment widgetDetailFragment, Continuation<? super ChallengesSeeApiCollector> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = widgetDetailFragment;
    }

    @Override
    public final Object invoke(WidgetDetailResult widgetDetailResult, Continuation<? super Unit> continuation) {
        return ((ChallengesSeeApiCollector) (Continuation) create(widgetDetailResult, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        ChallengesSeeApiCollector challengesSeeApiCollector = new ChallengesSeeApiCollector(this.viewModel, (Continuation) continuation);
        challengesSeeApiCollector.item = obj;
        return (Continuation<Unit>) (Continuation) challengesSeeApiCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Rethrows only if resumed with a failed result; the Unit from invoke never is one.
        ResultKt.throwOnFailure(obj);
        WidgetDetailResult widgetDetailResult = (WidgetDetailResult) this.item;
        WidgetDetailFragment.renderState(this.viewModel, widgetDetailResult);
        return Unit.INSTANCE;
    }
}
