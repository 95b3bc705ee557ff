/*
 * Launches collection of the all-videos flow for one DiscoverRequest in the scope it receives.
 * invoke passes the scope through create into a fresh instance, carrying the view model and
 * request along. invokeSuspend builds the flow with fetchAllVideos, hooks AllVideosCollector on
 * with onEach and starts it with launchIn. Nothing here waits for the flow, so this coroutine
 * completes immediately and each SearchState reaches the view model from the launched job.
 */
package app.discover.analytics;

import app.discover.VideoViewModel;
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

@DebugMetadata(c = "com.miriria.discover.fragment.VideoFragment$getAllVideos$1", f = "VideoFragment.kt", l = {}, m = "invokeSuspend")
public final class AllVideosCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public Object scope;
    public final VideoViewModel viewModel;
    // Handed unchanged to fetchAllVideos; create copies the same reference into every new
    // instance.
    public final DiscoverRequest request;

    public AllVideosCoroutine(VideoViewModel videoViewModel, DiscoverRequest discoverRequest, Continuation<? super AllVideosCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = videoViewModel;
        this.request = discoverRequest;
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((AllVideosCoroutine) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        AllVideosCoroutine allVideosCoroutine = new AllVideosCoroutine(this.viewModel, this.request, (Continuation) continuation);
        allVideosCoroutine.scope = obj;
        return (Continuation<Unit>) (Continuation) allVideosCoroutine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        // The Job from launchIn is not kept, so this collection ends when coroutineScope is
        // cancelled.
        FlowKt.launchIn(
                FlowKt.onEach(VideoViewModel.fetchAllVideos(this.viewModel, this.request), new AllVideosCollector(this.viewModel, null)),
                coroutineScope);
        return Unit.INSTANCE;
    }
}
