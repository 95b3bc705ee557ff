/*
 * Sends each HashtagResult from the hashtag flow to HashtagViewModel.handleHashtagResult.
 * HashtagResultCoroutine attaches it with onEach. For each emitted value, invoke has create build
 * a new instance holding that value in item, then runs invokeSuspend on it. The instance made with
 * a null continuation is only a template, and the view model is the single value shared across
 * runs.
 */
package app.discover.analytics;

import app.discover.HashtagViewModel;
import app.discover.state.HashtagResult;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.miriria.discover.fragment.HashtagFragment$getHashtagResult$1$1", f = "HashtagFragment.kt", l = {}, m = "invokeSuspend")
public final class HashtagResultCollector extends SuspendLambda implements Function2<HashtagResult, Continuation<? super Unit>, Object> {
    // Written by create for the run that handles one element; read once by invokeSuspend.
    public Object item;
    public final HashtagViewModel viewModel;

    public HashtagResultCollector(HashtagViewModel hashtagViewModel, Continuation<? super HashtagResultCollector> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = hashtagViewModel;
    }

    @Override
    public final Object invoke(HashtagResult hashtagResult, Continuation<? super Unit> continuation) {
        // Completes synchronously: there is no suspension point, so Unit is returned after
        // handleHashtagResult returns.
        return ((HashtagResultCollector) (Object) create(hashtagResult, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        HashtagResultCollector hashtagResultCollector = new HashtagResultCollector(this.viewModel, (Continuation) continuation);
        hashtagResultCollector.item = obj;
        return (Continuation<Unit>) (Continuation) hashtagResultCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Rethrows only if resumed with a failure; invoke always passes Unit.
        ResultKt.throwOnFailure(obj);
        HashtagResult hashtagResult = (HashtagResult) this.item;
        HashtagViewModel.handleHashtagResult(this.viewModel, hashtagResult);
        return Unit.INSTANCE;
    }
}
