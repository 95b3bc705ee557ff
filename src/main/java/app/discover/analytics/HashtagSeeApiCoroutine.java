/*
 * Starts collecting the widget flow returned by HashtagFragment.buildWidgetRequest for the
 * fragment held in viewModel. invoke copies this object through create so the given scope is
 * stored in scope. invokeSuspend attaches HashtagSeeApiCollector with onEach and launches the flow
 * in that scope with launchIn. Nothing waits for results, so this coroutine ends immediately while
 * each WidgetDetailResult is rendered from the launched job.
 */
package app.discover.analytics;

import app.discover.HashtagFragment;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowKt;

@DebugMetadata(c = "com.miriria.discover.fragment.HashtagSeeFragment$getHashtagApi$1", f = "HashtagSeeFragment.kt", l = {}, m = "invokeSuspend")
public final class HashtagSeeApiCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public Object scope;
    // A HashtagFragment that both provides the flow and, through the collector, renders each
    // result.
    public final HashtagFragment viewModel;

    public HashtagSeeApiCoroutine(HashtagFragment hashtagFragment, Continuation<? super HashtagSeeApiCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = hashtagFragment;
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((HashtagSeeApiCoroutine) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        HashtagSeeApiCoroutine hashtagSeeApiCoroutine = new HashtagSeeApiCoroutine(this.viewModel, (Continuation) continuation);
        hashtagSeeApiCoroutine.scope = obj;
        return (Continuation<Unit>) (Continuation) hashtagSeeApiCoroutine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        // buildWidgetRequest takes only the fragment, so no request object is stored here. The Job
        // from launchIn is not kept, so the collection stops when coroutineScope is cancelled.
        FlowKt.launchIn(
                FlowKt.onEach(HashtagFragment.buildWidgetRequest(this.viewModel), new HashtagSeeApiCollector(this.viewModel, null)),
                coroutineScope);
        return Unit.INSTANCE;
    }
}
