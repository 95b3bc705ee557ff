/*
 * Asks the PlayerFragment's repository whether the video now shown has been reposted, and routes
 * each answer to a PlayerRepostStateUpdater. invoke makes a fresh instance through create, with
 * the coroutine scope in its scope field. invokeSuspend reads the current video id, wraps the
 * repository's checkRepostVideo flow with onEach, launches its collection in that scope and
 * returns without waiting.
 */
package app.feed.coroutines;

import com.miriria.domain.entities.creator.CheckRepostVideoParams;
import com.miriria.domain.entities.feed.VideoInfo;
import com.miriria.feed.vertical.PlayerFragment;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowKt;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.miriria.feed.vertical.PlayerFragment$checkIsVideoReposted$1", f = "PlayerFragment.kt", l = {}, m = "invokeSuspend")
public final class PlayerRepostCheckTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public Object scope;
    public final PlayerFragment this$0;

    public PlayerRepostCheckTask(final PlayerFragment playerFragment, final Continuation continuation) {
        super(2, continuation);
        this.this$0 = playerFragment;
    }

    @Override
    public final Object invoke(final CoroutineScope coroutineScope, final Continuation continuation) {
        return ((PlayerRepostCheckTask) (Object) this.create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(final Object o, final Continuation<?> continuation) {
        final PlayerRepostCheckTask playerRepostCheckTask = new PlayerRepostCheckTask(this.this$0, continuation);
        playerRepostCheckTask.scope = o;
        return (Continuation<Unit>) (Continuation) playerRepostCheckTask;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(o);
        final CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        // getCurrentVideo may return null, so the id is read only when a video is present.
        final VideoInfo currentVideo = PlayerFragment.getCurrentVideo(this.this$0);
        String videoId;
        if (currentVideo != null) {
            videoId = currentVideo.getVideoId();
        } else {
            videoId = null;
        }
        String nonNullVideoId;
        // A missing video or id falls back to an empty string, so CheckRepostVideoParams never
        // receives null. With no current video, videoId stays null and the params are built from
        // the empty string.
        if ((nonNullVideoId = videoId) == null) {
            nonNullVideoId = "";
        }
        // Each CheckRepostVideoResult the flow emits goes to a new PlayerRepostStateUpdater, which
        // calls handleRepostResult on the fragment. The launched Job is not kept, so collection
        // lasts until the flow completes or the scope is cancelled.
        FlowKt.launchIn(FlowKt.onEach(PlayerFragment.getRepository(this.this$0).checkRepostVideo(new CheckRepostVideoParams(nonNullVideoId)), new PlayerRepostStateUpdater(this.this$0, null)), coroutineScope);
        return Unit.INSTANCE;
    }
}
