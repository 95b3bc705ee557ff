/*
 * Starts collection of the video-list flow that ProfileInteractionDetailsFragment.getVideos
 * returns, inside the CoroutineScope passed to invoke. invokeSuspend attaches a
 * UserVideosCollector carrying the refresh flag through onEach, launches the collection in the
 * scope and returns Unit at once. When getVideos returns null no collection starts, and the call
 * still completes normally.
 */
package app.profile.coroutines;

import app.di8.ProfileInteractionDetailsFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

@DebugMetadata(c = "com.miriria.profile.fragment.ProfileInteractionDetailsFragment$getUserVideos$1", f = "ProfileInteractionDetailsFragment.kt", l = {}, m = "invokeSuspend")
public final class UserVideosCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    // Not used to fetch the flow; it only travels to the collector, which passes it to showVideos
    // with each result.
    public final boolean $refresh;
    public Object L$0;
    public final ProfileInteractionDetailsFragment this$0;

    public UserVideosCoroutine(ProfileInteractionDetailsFragment profileInteractionDetailsFragment, boolean z, Continuation<? super UserVideosCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = profileInteractionDetailsFragment;
        this.$refresh = z;
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope,
                                        Continuation<? super Unit> continuation) {
        return ((UserVideosCoroutine) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj,
                                                    Continuation<?> continuation) {
        UserVideosCoroutine profileInteractionDetailsFragment$getUserVideos$1 = new UserVideosCoroutine(this.this$0, this.$refresh, (Continuation) continuation);
        // L$0 carries the scope into invokeSuspend, which casts it back for launchIn.
        profileInteractionDetailsFragment$getUserVideos$1.L$0 = obj;
        return (Continuation<Unit>) (Continuation) profileInteractionDetailsFragment$getUserVideos$1;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
        kotlinx.coroutines.flow.Flow access$getVideos$p = ProfileInteractionDetailsFragment.getVideos(this.this$0);
        if (access$getVideos$p != null) {
            Flow onEach = FlowKt.onEach(access$getVideos$p,
                    new UserVideosCollector(this.this$0, this.$refresh, null));
           if (onEach != null) {
               // launchIn starts a separate coroutine, so collection ends when coroutineScope is
               // cancelled rather than when this method returns.
               FlowKt.launchIn(onEach, coroutineScope);
           }
        }
        return Unit.INSTANCE;
    }
}
