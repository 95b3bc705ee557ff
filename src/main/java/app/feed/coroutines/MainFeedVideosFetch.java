/*
 * Subscribes the activity to its main-feed video state. invokeSuspend reads the StateFlow from
 * getMainFeedVideos and wraps it with onEach, so each HomeFeedState goes through
 * MainFeedVideosCollector to handleFeedState. That collection is launched in the scope given to
 * invoke. When the getter returns null, nothing is launched and the run simply ends.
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
import kotlinx.coroutines.flow.StateFlow;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.miriria.feed.vertical.TimelineVerticalActivity$fetchMainFeedVideos$1", f = "TimelineVerticalActivity.kt", l = {}, m = "invokeSuspend")
public final class MainFeedVideosFetch extends SuspendLambda implements Function2<Object, Object, Object> {
    // Scope stored by create from invoke's first argument and used only by launchIn.
    public Object scope;
    public final TimelineVerticalActivity activity;

    public MainFeedVideosFetch(TimelineVerticalActivity timelineVerticalActivity, Continuation<? super MainFeedVideosFetch> continuation) {
        super(2, (Continuation) continuation);
        this.activity = timelineVerticalActivity;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        MainFeedVideosFetch mainFeedVideosFetch = new MainFeedVideosFetch(this.activity, (Continuation) continuation);
        mainFeedVideosFetch.scope = obj;
        return (Continuation<Unit>) (Continuation) mainFeedVideosFetch;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((MainFeedVideosFetch) (Object) this.create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;

        // Read once per run; a flow the activity creates later is not picked up by this run.
        StateFlow mainFeedVideos = TimelineVerticalActivity.getMainFeedVideos(this.activity);
        if (mainFeedVideos != null) {
            // A StateFlow gives a new collector its current value at once, so handleFeedState gets
            // the latest state right after launch and then each change; a StateFlow never
            // completes, so collection ends only when the scope is cancelled.
            Flow onEach = FlowKt.onEach(mainFeedVideos, new MainFeedVideosCollector(this.activity, null));
            if (onEach != null) {
                FlowKt.launchIn(onEach, coroutineScope);
            }
        }
        return Unit.INSTANCE;
    }
}
