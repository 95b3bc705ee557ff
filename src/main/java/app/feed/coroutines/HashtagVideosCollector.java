/*
 * Handles each HomeFeedState from the hashtag-video flow that TimelineHashtagVideosFetch collects.
 * For every emission, invoke has create build a new instance holding the value in state, and
 * invokeSuspend passes it to the activity's handleHashtagState. No step suspends.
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

@DebugMetadata(c = "com.miriria.feed.vertical.TimelineVerticalActivity$getHashtagDetailVideos$1$1", f = "TimelineVerticalActivity.kt", l = {}, m = "invokeSuspend")
public final class HashtagVideosCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    // HomeFeedState for a single run, stored as Object by create and cast back in invokeSuspend;
    // null on the template instance.
    public Object state;
    public final TimelineVerticalActivity activity;

    public HashtagVideosCollector(TimelineVerticalActivity timelineVerticalActivity, Continuation<? super HashtagVideosCollector> continuation) {
        super(2, (Continuation) continuation);
        this.activity = timelineVerticalActivity;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        HashtagVideosCollector hashtagVideosCollector = new HashtagVideosCollector(this.activity, (Continuation) continuation);
        hashtagVideosCollector.state = obj;
        return (Continuation<Unit>) (Continuation) hashtagVideosCollector;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Emissions must be HomeFeedState; any other type fails this cast before the handler runs.
        return ((HashtagVideosCollector) (Object) this.create((HomeFeedState) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        // No filtering happens here, so every value the flow delivers reaches handleHashtagState.
        TimelineVerticalActivity.handleHashtagState(this.activity, (HomeFeedState) this.state);
        return Unit.INSTANCE;
    }
}
