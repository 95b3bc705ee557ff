/*
 * Delivers each WidgetDetailResult from the hashtag widget flow to HashtagFragment.renderState.
 * HashtagSeeApiCoroutine registers it with onEach. For every element, invoke uses create to build
 * a new instance with the element in item and runs invokeSuspend on that instance. The fragment
 * reference is carried into each copy, and the null-continuation instance itself is never run.
 */
package app.discover.analytics;

import app.discover.HashtagFragment;
import app.discover.state.WidgetDetailResult;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.miriria.discover.fragment.HashtagSeeFragment$getHashtagApi$1$1", f = "HashtagSeeFragment.kt", l = {}, m = "invokeSuspend")
public final class HashtagSeeApiCollector extends SuspendLambda implements Function2<WidgetDetailResult, Continuation<? super Unit>, Object> {
    public Object item;
    // Holds a HashtagFragment, which renderState receives as its first argument together with each
    // result.
    public final HashtagFragment viewModel;

    public HashtagSeeApiCollector(HashtagFragment hashtagFragment, Continuation<? super HashtagSeeApiCollector> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = hashtagFragment;
    }

    @Override
    public final Object invoke(WidgetDetailResult widgetDetailResult, Continuation<? super Unit> continuation) {
        // Returns Unit once renderState returns, since invokeSuspend has no suspension point.
        return ((HashtagSeeApiCollector) (Continuation) create(widgetDetailResult, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        HashtagSeeApiCollector hashtagSeeApiCollector = new HashtagSeeApiCollector(this.viewModel, (Continuation) continuation);
        hashtagSeeApiCollector.item = obj;
        return (Continuation<Unit>) (Continuation) hashtagSeeApiCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Rethrows only on a failed resumption value; the Unit from invoke is never one.
        ResultKt.throwOnFailure(obj);
        WidgetDetailResult widgetDetailResult = (WidgetDetailResult) this.item;
        HashtagFragment.renderState(this.viewModel, widgetDetailResult);
        return Unit.INSTANCE;
    }
}
