/*
 * Starts collecting auto-suggestions for one DiscoverRequest inside the coroutine scope passed to
 * invoke. create copies the fragment and request into a fresh instance and stores the scope.
 * invokeSuspend then builds the flow with DiscoverFragment.getDiscoverFlow, adds
 * DiscoverAutoSuggestionCollector with onEach and launches it with launchIn. The launched job is
 * neither kept nor awaited, so this coroutine ends immediately. Each SearchState then reaches
 * handleSearchResult from that job until the scope is cancelled.
 */
package app.discover.analytics;

import com.miriria.discover.fragment.DiscoverFragment;
import com.miriria.domain.entities.discover.DiscoverRequest;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowKt;

@DebugMetadata(c = "com.miriria.discover.fragment.DiscoverFragment$getAutoSuggestion$1", f = "DiscoverFragment.kt", l = {}, m = "invokeSuspend")
public final class DiscoverAutoSuggestionCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public Object scope;
    // Used twice: as the source of the flow and as the receiver of every result through the
    // collector.
    public final DiscoverFragment fragment;
    // Given unchanged to getDiscoverFlow; every copy made by create holds the same reference.
    public final DiscoverRequest request;

    public DiscoverAutoSuggestionCoroutine(DiscoverFragment discoverFragment, DiscoverRequest discoverRequest, Continuation<? super DiscoverAutoSuggestionCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = discoverFragment;
        this.request = discoverRequest;
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((DiscoverAutoSuggestionCoroutine) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        DiscoverAutoSuggestionCoroutine discoverAutoSuggestionCoroutine = new DiscoverAutoSuggestionCoroutine(this.fragment, this.request, (Continuation) continuation);
        discoverAutoSuggestionCoroutine.scope = obj;
        return (Continuation<Unit>) (Continuation) discoverAutoSuggestionCoroutine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        // The collector is built with a null continuation because onEach calls its invoke per
        // element, and that call creates the running copy.
        FlowKt.launchIn(
                FlowKt.onEach(DiscoverFragment.getDiscoverFlow(this.fragment, this.request), new DiscoverAutoSuggestionCollector(this.fragment, null)),
                coroutineScope);
        return Unit.INSTANCE;
    }
}
