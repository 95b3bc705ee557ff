/*
 * Handles each HomeFeedState from the user-events video flow that UserEventsVideosFetch collects.
 * For every emission, invoke has create build a new instance holding the value in state, and
 * invokeSuspend passes it to the activity's handleUserEventsState. No step suspends.
 */
package app.feed.coroutines;

import com.miriria.feed.vertical.TimelineVerticalActivity;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import state.HomeFeedState;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.miriria.feed.vertical.TimelineVerticalActivity$getUserEventsVideos$1$1", f = "TimelineVerticalActivity.kt", l = {}, m = "invokeSuspend")
public final class UserEventsVideosCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    // HomeFeedState for a single run, stored as Object by create; null on the template instance
    // passed to onEach.
    public Object state;
    public final TimelineVerticalActivity activity;

    public UserEventsVideosCollector(TimelineVerticalActivity timelineVerticalActivity, Continuation<? super UserEventsVideosCollector> continuation) {
        super(2, (Continuation) continuation);
        this.activity = timelineVerticalActivity;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        UserEventsVideosCollector userEventsVideosCollector = new UserEventsVideosCollector(this.activity, (Continuation) continuation);
        userEventsVideosCollector.state = obj;
        return (Continuation<Unit>) (Continuation) userEventsVideosCollector;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Emissions must be HomeFeedState; any other type fails this cast before
        // handleUserEventsState runs.
        return ((UserEventsVideosCollector) (Object) this.create((HomeFeedState) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        // Every value the flow delivers reaches handleUserEventsState unfiltered.
        TimelineVerticalActivity.handleUserEventsState(this.activity, (HomeFeedState) this.state);
        return Unit.INSTANCE;
    }
}
