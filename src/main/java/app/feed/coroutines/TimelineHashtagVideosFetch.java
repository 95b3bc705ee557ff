/*
 * Subscribes the activity to the video state for one hashtag. create keeps the hashtag and the
 * scope passed to invoke. invokeSuspend passes that hashtag to getTimelineHashtagVideos and wraps
 * the returned MutableStateFlow with onEach, so each HomeFeedState reaches handleHashtagState
 * through HashtagVideosCollector. The collection is launched in the stored scope. When the getter
 * returns null, nothing is launched.
 */
package app.feed.coroutines;

import com.miriria.feed.vertical.TimelineVerticalActivity;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.miriria.feed.vertical.TimelineVerticalActivity$getHashtagDetailVideos$1", f = "TimelineVerticalActivity.kt", l = {}, m = "invokeSuspend")
public final class TimelineHashtagVideosFetch extends SuspendLambda implements Function2<Object, Object, Object> {
    // Scope stored by create; launchIn runs the collection in it, so cancelling it ends delivery.
    public Object scope;
    public final TimelineVerticalActivity activity;
    // Hashtag fixed at construction; create copies it into every new instance, so each run queries
    // the same tag.
    public final String hashtag;

    public TimelineHashtagVideosFetch(TimelineVerticalActivity timelineVerticalActivity, String hashtag, Continuation<? super TimelineHashtagVideosFetch> continuation) {
        super(2, (Continuation) continuation);
        this.activity = timelineVerticalActivity;
        this.hashtag = hashtag;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        TimelineHashtagVideosFetch timelineHashtagVideosFetch = new TimelineHashtagVideosFetch(this.activity, this.hashtag, (Continuation) continuation);
        timelineHashtagVideosFetch.scope = obj;
        return (Continuation<Unit>) (Continuation) timelineHashtagVideosFetch;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // The first argument must be a CoroutineScope; any other type fails this cast before the body runs.
        return ((TimelineHashtagVideosFetch) (Object) this.create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        // Read once per run; for a different tag a new instance with that tag must be built and
        // invoked.
        MutableStateFlow timelineHashtagVideos = TimelineVerticalActivity.getTimelineHashtagVideos(this.activity, this.hashtag);
        if (timelineHashtagVideos != null) {
            // Every emitted state is handed to the activity while the scope lives.
            Flow onEach = FlowKt.onEach(timelineHashtagVideos, new HashtagVideosCollector(this.activity, null));
            if (onEach != null) {
                // A state flow never completes, so this collection runs until the scope is
                // cancelled, starting with the flow's current value.
                FlowKt.launchIn(onEach, coroutineScope);
            }
        }
        return Unit.INSTANCE;
    }
}
