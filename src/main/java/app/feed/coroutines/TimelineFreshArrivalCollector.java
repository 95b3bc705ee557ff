/*
 * Feeds the DiscoverState values, from the rail flow that TimelineFreshArrivalFetcher starts, into
 * the TimelineVerticalActivity. The fetcher attaches an instance through onEach. For every emitted
 * state, invoke calls create to get a new instance holding that state, then runs invokeSuspend on
 * that copy with the activity.
 */
package app.feed.coroutines;

import state.DiscoverState;
import com.miriria.feed.vertical.TimelineVerticalActivity;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Passes each DiscoverState from the fresh-arrival rail to handleDiscoverRailState.
 */
@DebugMetadata(c = "com.miriria.feed.vertical.TimelineVerticalActivity$getFreshArrivalVideo$1$1", f = "TimelineVerticalActivity.kt", l = {}, m = "invokeSuspend")
public final class TimelineFreshArrivalCollector extends SuspendLambda implements Function2<DiscoverState, Continuation<? super Unit>, Object> {
    public Object scope;
    // The activity given at construction. create copies it into each new instance, so every
    // emission reaches the same activity.
    public final TimelineVerticalActivity this$0;

    public TimelineFreshArrivalCollector(final TimelineVerticalActivity this$0, final Continuation continuation) {
        super(2, continuation);
        this.this$0 = this$0;
    }

    @Override
    public final Object invoke(final DiscoverState discoverRailState, final Continuation continuation) {
        // invokeSuspend has no suspension point, so invoke returns Unit.INSTANCE as soon as the
        // state has been handled.
        return ((TimelineFreshArrivalCollector) (Object) this.create(discoverRailState, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(final Object o, final Continuation<?> continuation) {
        final TimelineFreshArrivalCollector timelineFreshArrivalCollector = new TimelineFreshArrivalCollector(this.this$0, continuation);
        // The field named scope holds the emitted state. invokeSuspend casts it back to
        // DiscoverState.
        timelineFreshArrivalCollector.scope = o;
        return (Continuation<Unit>) (Continuation) timelineFreshArrivalCollector;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Rethrows only when the resume value is a failed Result. invoke always passes
        // Unit.INSTANCE.
        ResultKt.throwOnFailure(o);
        TimelineVerticalActivity.handleDiscoverRailState(this.this$0, (DiscoverState) this.scope);
        return Unit.INSTANCE;
    }
}
