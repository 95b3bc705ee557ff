/*
 * Starts collecting the meta-ids flow of a VerticalFeedFragment in the coroutine scope it is
 * invoked with. invoke makes a new instance through create, with the scope in L$0. invokeSuspend
 * joins the flow from getMetaIdsFlow with a VerticalFeedMetaIdsCollector through onEach, launches
 * it and returns at once without waiting for values.
 */
package app.feed.coroutines;

import com.miriria.feed.vertical.VerticalFeedFragment;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowKt;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.miriria.feed.vertical.VerticalFeedFragment$getMetaIds$1", f = "VerticalFeedFragment.kt", l = {}, m = "invokeSuspend")
public final class VerticalFeedMetaIdsFetcher extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    // Holds the CoroutineScope from create. The collection is launched in it and lasts as long as
    // that scope.
    public Object L$0;
    public final VerticalFeedFragment this$0;

    public VerticalFeedMetaIdsFetcher(final VerticalFeedFragment verticalFeedFragment, final Continuation continuation) {
        super(2, continuation);
        this.this$0 = verticalFeedFragment;
    }

    @Override
    public final Object invoke(final CoroutineScope coroutineScope, final Continuation continuation) {
        return ((VerticalFeedMetaIdsFetcher) (Object) this.create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(final Object o, final Continuation<?> continuation) {
        final VerticalFeedMetaIdsFetcher verticalFeedMetaIdsFetcher = new VerticalFeedMetaIdsFetcher(this.this$0, continuation);
        verticalFeedMetaIdsFetcher.L$0 = o;
        return (Continuation<Unit>) (Continuation) verticalFeedMetaIdsFetcher;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(o);
        final CoroutineScope scope = (CoroutineScope) this.L$0;
        // The Job from launchIn is dropped, so cancelling the scope is the only way to stop the
        // collection. Running this twice starts two collections, and both call
        // handleMetaIdsResult.
        FlowKt.launchIn(FlowKt.onEach(VerticalFeedFragment.getMetaIdsFlow(this.this$0), new VerticalFeedMetaIdsCollector(this.this$0, null)), scope);
        return Unit.INSTANCE;
    }
}
