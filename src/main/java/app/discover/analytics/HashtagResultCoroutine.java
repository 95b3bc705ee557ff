/*
 * Launches collection of the hashtag result flow for one DiscoverRequest in the scope it is given.
 * invoke runs create, which copies the view model and request into a new instance and stores the
 * scope. invokeSuspend gets the flow from fetchHashtagResult, attaches HashtagResultCollector with
 * onEach and starts it with launchIn. The collection is not awaited, so this coroutine returns
 * immediately and results reach the view model from the launched job for as long as the scope
 * lives.
 */
package app.discover.analytics;

import app.discover.HashtagViewModel;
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

@DebugMetadata(c = "com.miriria.discover.fragment.HashtagFragment$getHashtagResult$1", f = "HashtagFragment.kt", l = {}, m = "invokeSuspend")
public final class HashtagResultCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public Object scope;
    public final HashtagViewModel viewModel;
    // Passed unchanged to fetchHashtagResult; create shares the same reference with each new
    // instance.
    public final DiscoverRequest request;

    public HashtagResultCoroutine(HashtagViewModel hashtagViewModel, DiscoverRequest discoverRequest, Continuation<? super HashtagResultCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = hashtagViewModel;
        this.request = discoverRequest;
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((HashtagResultCoroutine) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        HashtagResultCoroutine hashtagResultCoroutine = new HashtagResultCoroutine(this.viewModel, this.request, (Continuation) continuation);
        hashtagResultCoroutine.scope = obj;
        return (Continuation<Unit>) (Continuation) hashtagResultCoroutine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        // No handle to the launched Job is kept, so only cancelling coroutineScope ends this
        // collection.
        FlowKt.launchIn(
                FlowKt.onEach(HashtagViewModel.fetchHashtagResult(this.viewModel, this.request), new HashtagResultCollector(this.viewModel, null)),
                coroutineScope);
        return Unit.INSTANCE;
    }
}
