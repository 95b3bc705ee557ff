/*
 * Runs one sounds search for a DiscoverRequest by calling fetchSoundsSearch on the repository that
 * getSoundsRepository returns for the view model. It launches no flow collection and keeps no
 * scope. create ignores its first argument and copies only the view model and request into the new
 * instance. invokeSuspend makes the single call and finishes.
 */
package app.discover.analytics;

import app.discover.SoundsViewModel;
import com.miriria.domain.entities.discover.DiscoverRequest;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.miriria.discover.fragment.SoundsFragment$getSoundsData$1", f = "SoundsFragment.kt", l = {}, m = "invokeSuspend")
public final class SoundsDataCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final SoundsViewModel viewModel;
    // Passed unchanged to fetchSoundsSearch; every instance made by create holds the same
    // reference.
    public final DiscoverRequest request;

    public SoundsDataCoroutine(SoundsViewModel soundsViewModel, DiscoverRequest discoverRequest, Continuation<? super SoundsDataCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = soundsViewModel;
        this.request = discoverRequest;
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((SoundsDataCoroutine) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The scope argument is dropped, because invokeSuspend never uses it.
        return (Continuation<Unit>) (Continuation) new SoundsDataCoroutine(this.viewModel, this.request, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        // The value returned by fetchSoundsSearch is not read, and there is no suspension point.
        // This coroutine therefore ends as soon as the call returns.
        SoundsViewModel.getSoundsRepository(this.viewModel).fetchSoundsSearch(this.request);
        return Unit.INSTANCE;
    }
}
