/*
 * Starts the challenge search for one DiscoverRequest and routes its results to the view model.
 * invoke copies this object through create so that the given coroutine scope is stored in scope.
 * invokeSuspend calls searchChallenges with the view model and request to get a flow, adds
 * ChallengesSearchCollector as the per-element action with onEach, and launches it with launchIn.
 * The launch is not awaited, so this coroutine returns at once while collection continues in a
 * child job of that scope.
 */
package app.discover.analytics;

import app.discover.ChallengesSearchViewModel;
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

@DebugMetadata(c = "com.miriria.discover.fragment.ChallengeFragment$getChallengesSearchResult$1", f = "ChallengeFragment.kt", l = {}, m = "invokeSuspend")
public final class ChallengesSearchCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public Object scope;
    public final ChallengesSearchViewModel viewModel;
    // The search request given to searchChallenges; each instance made by create shares this same
    // reference.
    public final DiscoverRequest request;

    public ChallengesSearchCoroutine(ChallengesSearchViewModel challengesSearchViewModel, DiscoverRequest discoverRequest, Continuation<? super ChallengesSearchCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = challengesSearchViewModel;
        this.request = discoverRequest;
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((ChallengesSearchCoroutine) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        ChallengesSearchCoroutine challengesSearchCoroutine = new ChallengesSearchCoroutine(this.viewModel, this.request, (Continuation) continuation);
        challengesSearchCoroutine.scope = obj;
        return (Continuation<Unit>) (Continuation) challengesSearchCoroutine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        // Cancelling coroutineScope stops this collection, since the Job returned by launchIn is
        // not kept.
        FlowKt.launchIn(
                FlowKt.onEach(ChallengesSearchViewModel.searchChallenges(this.viewModel, this.request), new ChallengesSearchCollector(this.viewModel, null)),
                coroutineScope);
        return Unit.INSTANCE;
    }
}
