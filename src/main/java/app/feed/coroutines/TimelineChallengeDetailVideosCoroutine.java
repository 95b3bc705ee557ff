/*
 * Subscribes the activity to detail updates for one challenge. fetchChallenge gives a state flow
 * for the stored challengeId, onEach routes every value to handleChallengeState through
 * TimelineChallengeDetailVideosCollector, and launchIn starts that collection in the scope
 * received by invoke. invokeSuspend itself returns Unit straight away; the launched job keeps
 * running until its scope is cancelled.
 */
package app.feed.coroutines;

import com.miriria.feed.vertical.TimelineVerticalActivity;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

@DebugMetadata(c = "com.miriria.feed.vertical.TimelineVerticalActivity$getChallengeDetailVideos$1", f = "TimelineVerticalActivity.kt", l = {}, m = "invokeSuspend")
public final class TimelineChallengeDetailVideosCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // The CoroutineScope from invoke, stored by create and read once in invokeSuspend.
    public Object L$0;

    public TimelineChallengeDetailVideosCoroutine(TimelineVerticalActivity activity, String challengeId, Continuation<? super TimelineChallengeDetailVideosCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = activity;
        // Carried into each instance create makes.
        this.$challengeId = challengeId;
    }

    @Override
    public final Continuation<Unit> create(Object object, Continuation<?> continuation) {
        TimelineChallengeDetailVideosCoroutine detailVideosCoroutine = new TimelineChallengeDetailVideosCoroutine(this.this$0, this.$challengeId, (Continuation) continuation);
        detailVideosCoroutine.L$0 = object;
        return (Continuation<Unit>) (Continuation) detailVideosCoroutine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
        kotlinx.coroutines.flow.MutableStateFlow sourceFlow = TimelineVerticalActivity.fetchChallenge(this.this$0, this.$challengeId);
        // A null flow from fetchChallenge means nothing is collected and no error is raised.
        if (sourceFlow != null) {
            // The collector's null continuation is enough because onEach only calls its invoke,
            // which builds a runnable copy through create.
            Flow onEachFlow = FlowKt.onEach(sourceFlow,
                    new TimelineChallengeDetailVideosCollector(this.this$0, null));
            if (onEachFlow != null) {
                FlowKt.launchIn(onEachFlow, coroutineScope);
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((TimelineChallengeDetailVideosCoroutine) (Object) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public final TimelineVerticalActivity this$0;
    public final String $challengeId;
}
