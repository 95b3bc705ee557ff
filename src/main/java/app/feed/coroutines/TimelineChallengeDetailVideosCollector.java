/*
 * Passes each ChallengeDetailState emitted by the challenge flow to the activity's
 * handleChallengeState. The instance given to onEach in TimelineChallengeDetailVideosCoroutine
 * carries a null continuation; on each emission invoke calls create, which builds a new instance
 * carrying the activity and the value in L$0, and runs invokeSuspend on it.
 */
package app.feed.coroutines;

import com.miriria.feed.vertical.TimelineVerticalActivity;
import state.ChallengeDetailState;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.miriria.feed.vertical.TimelineVerticalActivity$getChallengeDetailVideos$1$1", f = "TimelineVerticalActivity.kt", l = {}, m = "invokeSuspend")
public final class TimelineChallengeDetailVideosCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    // The emitted state for this run; only create sets it.
    public Object L$0;

    public TimelineChallengeDetailVideosCollector(TimelineVerticalActivity activity, Continuation<? super TimelineChallengeDetailVideosCollector> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = activity;
    }

    @Override
    public final Continuation<Unit> create(Object object, Continuation<?> continuation) {
        TimelineChallengeDetailVideosCollector detailVideosCollector = new TimelineChallengeDetailVideosCollector(this.this$0, (Continuation) continuation);
        detailVideosCollector.L$0 = object;
        return (Continuation<Unit>) (Continuation) detailVideosCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // invoke passes Unit, so this throws only when resumed with a failure result.
        ResultKt.throwOnFailure(obj);
        ChallengeDetailState challengeDetailState = (ChallengeDetailState) this.L$0;
        // Nothing here suspends, so the handler finishes before the flow moves on to the next
        // value.
        TimelineVerticalActivity.handleChallengeState(this.this$0, challengeDetailState);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object challengeDetailState, Object continuation) {
        return ((TimelineChallengeDetailVideosCollector) (Object) create((ChallengeDetailState) challengeDetailState, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public final TimelineVerticalActivity this$0;
}
