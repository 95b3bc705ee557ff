/*
 * Starts collecting the meta-ids flow of a BaseVerticalFeedFragment in the coroutine scope it is
 * invoked with. invoke builds a fresh copy through create, which stores the scope in the scope
 * field. invokeSuspend wraps the flow from getMetaIdsFlow with onEach and a
 * BaseFeedMetaIdsCollector, launches it in that scope and returns at once without waiting for any
 * value.
 */
package app.feed.coroutines;

import app.feed.vertical.BaseVerticalFeedFragment;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowKt;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.miriria.feed.vertical.BaseVerticalFeedFragment$getMetaIds$1", f = "BaseVerticalFeedFragment.kt", l = {}, m = "invokeSuspend")
public final class BaseFeedMetaIdsFetcher extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public Object scope;
    public final BaseVerticalFeedFragment this$0;

    public BaseFeedMetaIdsFetcher(final BaseVerticalFeedFragment baseVerticalFeedFragment, final Continuation continuation) {
        super(2, continuation);
        this.this$0 = baseVerticalFeedFragment;
    }

    @Override
    public final Object invoke(final CoroutineScope coroutineScope, final Continuation continuation) {
        return ((BaseFeedMetaIdsFetcher) (Object) this.create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(final Object o, final Continuation<?> continuation) {
        final BaseFeedMetaIdsFetcher baseFeedMetaIdsFetcher = new BaseFeedMetaIdsFetcher(this.this$0, continuation);
        baseFeedMetaIdsFetcher.scope = o;
        return (Continuation<Unit>) (Continuation) baseFeedMetaIdsFetcher;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(o);
        final CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        // launchIn starts a new coroutine that collects until the flow completes or the scope is
        // cancelled. Its Job is not kept, so stopping collection depends on cancelling the scope.
        // The collector gets a null continuation because onEach calls its invoke, which makes a
        // fresh copy for each value.
        FlowKt.launchIn(FlowKt.onEach(BaseVerticalFeedFragment.getMetaIdsFlow(this.this$0), new BaseFeedMetaIdsCollector(this.this$0, null)), coroutineScope);
        return Unit.INSTANCE;
    }
}
