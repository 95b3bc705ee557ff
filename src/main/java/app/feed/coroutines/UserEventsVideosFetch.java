/*
 * Subscribes the activity to its user-events video state. invokeSuspend reads the MutableStateFlow
 * from getUserVideos and wraps it with onEach, so each HomeFeedState goes through
 * UserEventsVideosCollector to handleUserEventsState. That collection is launched in the scope
 * given to invoke. When the getter returns null, nothing is launched and the run simply ends.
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

@DebugMetadata(c = "com.miriria.feed.vertical.TimelineVerticalActivity$getUserEventsVideos$1", f = "TimelineVerticalActivity.kt", l = {}, m = "invokeSuspend")
public final class UserEventsVideosFetch extends SuspendLambda implements Function2<Object, Object, Object> {
    // Scope stored by create from invoke's first argument and used only by launchIn.
    public Object scope;
    public final TimelineVerticalActivity activity;

    public UserEventsVideosFetch(TimelineVerticalActivity timelineVerticalActivity, Continuation<? super UserEventsVideosFetch> continuation) {
        super(2, (Continuation) continuation);
        this.activity = timelineVerticalActivity;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        UserEventsVideosFetch userEventsVideosFetch = new UserEventsVideosFetch(this.activity, (Continuation) continuation);
        userEventsVideosFetch.scope = obj;
        return (Continuation<Unit>) (Continuation) userEventsVideosFetch;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((UserEventsVideosFetch) (Object) this.create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;

        // Read once per run; a flow assigned later is not picked up by this run.
        MutableStateFlow userVideos = TimelineVerticalActivity.getUserVideos(this.activity);
        if (userVideos != null) {
            // The state flow hands its current value to the new collector at once and then each
            // change; it never completes, so collection lasts until the scope is cancelled.
            Flow onEach = FlowKt.onEach(userVideos, new UserEventsVideosCollector(this.activity, null));
            if (onEach != null) {
                FlowKt.launchIn(onEach, coroutineScope);
            }
        }
        return Unit.INSTANCE;
    }
}
