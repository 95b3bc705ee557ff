/*
 * Loads the fresh-arrival rail for a TimelineVerticalActivity with a fixed DiscoverRequest and
 * collects the resulting states in the coroutine scope it is invoked with. create copies the
 * activity and request into a new instance and stores the scope. invokeSuspend asks
 * fetchDiscoverRail for a MutableStateFlow, attaches a TimelineFreshArrivalCollector through
 * onEach, launches collection and returns at once.
 */
package app.feed.coroutines;

import com.miriria.domain.entities.discover.DiscoverRequest;
import com.miriria.feed.vertical.TimelineVerticalActivity;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.miriria.feed.vertical.TimelineVerticalActivity$getFreshArrivalVideo$1", f = "TimelineVerticalActivity.kt", l = {}, m = "invokeSuspend")
public final class TimelineFreshArrivalFetcher extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public Object scope;
    public final TimelineVerticalActivity this$0;
    // The request passed to fetchDiscoverRail. It is kept across create, so every run uses it.
    public final DiscoverRequest $request;

    public TimelineFreshArrivalFetcher(final TimelineVerticalActivity this$0, final DiscoverRequest $request, final Continuation continuation) {
        super(2, continuation);
        this.this$0 = this$0;
        this.$request = $request;
    }

    @Override
    public final Object invoke(final CoroutineScope coroutineScope, final Continuation continuation) {
        return ((TimelineFreshArrivalFetcher) (Object) this.create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(final Object o, final Continuation<?> continuation) {
        final TimelineFreshArrivalFetcher timelineFreshArrivalFetcher = new TimelineFreshArrivalFetcher(this.this$0, this.$request, continuation);
        timelineFreshArrivalFetcher.scope = o;
        return (Continuation<Unit>) (Continuation) timelineFreshArrivalFetcher;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(o);
        final CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        // fetchDiscoverRail can return null. In that case nothing is collected and the coroutine
        // simply ends, so no DiscoverState from this run reaches the activity.
        final MutableStateFlow fetchDiscoverRail = TimelineVerticalActivity.fetchDiscoverRail(this.this$0, this.$request);
        if (fetchDiscoverRail != null) {
            final Flow flow = FlowKt.onEach(fetchDiscoverRail, new TimelineFreshArrivalCollector(this.this$0, null));
            if (flow != null) {
                // Collection runs in its own coroutine. A MutableStateFlow never completes, so
                // only cancelling the scope stops it, and each run adds one more collector.
                FlowKt.launchIn(flow, coroutineScope);
            }
        }
        return Unit.INSTANCE;
    }
}
