/*
 * Receives each TimelineVideoListResult from the video-list flow that UserVideosCoroutine launches
 * and passes it to ProfileInteractionDetailsFragment.showVideos along with the fragment and the
 * refresh flag captured at launch. invoke clones the instance through create, storing the emitted
 * value in L$0, then runs invokeSuspend, which completes in one pass.
 */
package app.profile.coroutines;

import app.result5.TimelineVideoListResult;
import app.di8.ProfileInteractionDetailsFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.miriria.profile.fragment.ProfileInteractionDetailsFragment$getUserVideos$1$1", f = "ProfileInteractionDetailsFragment.kt", l = {}, m = "invokeSuspend")
public final class UserVideosCollector extends SuspendLambda implements Function2<TimelineVideoListResult, Continuation<? super Unit>, Object> {
    // Fixed for the lifetime of this collector, so every result from one launch is shown with the
    // same refresh choice.
    public final boolean $refresh;
    public Object L$0;
    public final ProfileInteractionDetailsFragment this$0;

    public UserVideosCollector(ProfileInteractionDetailsFragment profileInteractionDetailsFragment,
                         boolean z, Continuation<? super UserVideosCollector>
                                 continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = profileInteractionDetailsFragment;
        this.$refresh = z;
    }

    @Override
    public final Object invoke(TimelineVideoListResult timelineVideoListResult,
                                          Continuation<? super Unit> continuation) {
        // A clone per emission keeps each result in its own instance; the template built with a
        // null continuation never runs itself.
        return ((UserVideosCollector) (Object) create(timelineVideoListResult,
                continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj,
                                                    Continuation<?> continuation) {
        UserVideosCollector profileInteractionDetailsFragment$getUserVideos$1$1
                = new UserVideosCollector(this.this$0, this.$refresh, (Continuation) continuation);
        profileInteractionDetailsFragment$getUserVideos$1$1.L$0 = obj;
        return (Continuation<Unit>) (Continuation)
                profileInteractionDetailsFragment$getUserVideos$1$1;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        // The cast assumes the flow emits only TimelineVideoListResult; another type fails here
        // with ClassCastException.
        TimelineVideoListResult timelineVideoListResult = (TimelineVideoListResult) this.L$0;
        ProfileInteractionDetailsFragment.showVideos(
                this.this$0, timelineVideoListResult, this.$refresh);
        return Unit.INSTANCE;
    }
}
