/*
 * Handles each HomeFeedState from the main-feed flow that MainFeedVideosFetch collects. For every
 * emission, invoke has create build a new instance holding the value in state, and invokeSuspend
 * passes it to the activity's handleFeedState. No step suspends.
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

@DebugMetadata(c = "com.miriria.feed.vertical.TimelineVerticalActivity$fetchMainFeedVideos$1$1", f = "TimelineVerticalActivity.kt", l = {}, m = "invokeSuspend")
public final class MainFeedVideosCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    // HomeFeedState for a single run, stored as Object by create; null on the template instance
    // passed to onEach.
    public Object state;
    public final TimelineVerticalActivity activity;

    public MainFeedVideosCollector(TimelineVerticalActivity timelineVerticalActivity, Continuation<? super MainFeedVideosCollector> continuation) {
        super(2, (Continuation) continuation);
        this.activity = timelineVerticalActivity;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        MainFeedVideosCollector mainFeedVideosCollector = new MainFeedVideosCollector(this.activity, (Continuation) continuation);
        mainFeedVideosCollector.state = obj;
        return (Continuation<Unit>) (Continuation) mainFeedVideosCollector;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Emissions must be HomeFeedState; any other type fails this cast before handleFeedState
        // runs.
        return ((MainFeedVideosCollector) (Object) this.create((HomeFeedState) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        // Every value the flow delivers reaches handleFeedState unfiltered.
        TimelineVerticalActivity.handleFeedState(this.activity, (HomeFeedState) this.state);
        return Unit.INSTANCE;
    }
}
