/*
 * Delivers each SearchState from the all-videos flow to VideoViewModel.handleVideosResult.
 * AllVideosCoroutine attaches it with onEach. For every element, invoke calls create, which makes
 * a new instance carrying the element in item, and then runs invokeSuspend on that copy. The
 * instance built with a null continuation is only a template, so the view model reference is the
 * one piece of state shared across runs.
 */
package app.discover.analytics;

import app.discover.VideoViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import viewstate.SearchState;

@DebugMetadata(c = "com.miriria.discover.fragment.VideoFragment$getAllVideos$1$1", f = "VideoFragment.kt", l = {}, m = "invokeSuspend")
public final class AllVideosCollector extends SuspendLambda implements Function2<SearchState, Continuation<? super Unit>, Object> {
    // Holds the element for a single run; only create writes it.
    public Object item;
    public final VideoViewModel viewModel;

    public AllVideosCollector(VideoViewModel videoViewModel, Continuation<? super AllVideosCollector> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = videoViewModel;
    }

    @Override
    public final Object invoke(SearchState searchState, Continuation<? super Unit> continuation) {
        return ((AllVideosCollector) (Object) create(searchState, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        AllVideosCollector allVideosCollector = new AllVideosCollector(this.viewModel, (Continuation) continuation);
        allVideosCollector.item = obj;
        return (Continuation<Unit>) (Continuation) allVideosCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Rethrows only when resumed with a failed result; the Unit passed from invoke is never
        // one.
        ResultKt.throwOnFailure(obj);
        SearchState searchState = (SearchState) this.item;
        VideoViewModel.handleVideosResult(this.viewModel, searchState);
        return Unit.INSTANCE;
    }
}
