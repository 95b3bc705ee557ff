/*
 * Forwards each VideoUserEventResult, produced after a user event is sent, to handleVideoUserEvent
 * on the PlayerFragment. PlayerUserEventSender hooks it into the event flow through onEach. Every
 * emission calls invoke, whose create makes a new instance with the result in scope, and
 * invokeSuspend then hands that result on.
 */
package app.feed.coroutines;

import app.result3.VideoUserEventResult;
import com.miriria.feed.vertical.PlayerFragment;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.miriria.feed.vertical.PlayerFragment$userEvent$1$1", f = "PlayerFragment.kt", l = {}, m = "invokeSuspend")
public final class PlayerUserEventCollector extends SuspendLambda implements Function2<VideoUserEventResult, Continuation<? super Unit>, Object> {
    // Holds the VideoUserEventResult handed to create. The cast in invokeSuspend fails with a
    // ClassCastException for a value of any other type.
    public Object scope;
    public final PlayerFragment this$0;

    public PlayerUserEventCollector(final PlayerFragment playerFragment, final Continuation continuation) {
        super(2, continuation);
        this.this$0 = playerFragment;
    }

    @Override
    public final Object invoke(final VideoUserEventResult videoUserEventResult, final Continuation continuation) {
        return ((PlayerUserEventCollector) (Object) this.create(videoUserEventResult, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(final Object o, final Continuation<?> continuation) {
        final PlayerUserEventCollector playerUserEventCollector = new PlayerUserEventCollector(this.this$0, continuation);
        playerUserEventCollector.scope = o;
        return (Continuation<Unit>) (Continuation) playerUserEventCollector;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // throwOnFailure throws only for a failed Result, which invoke never passes.
        ResultKt.throwOnFailure(o);
        PlayerFragment.handleVideoUserEvent(this.this$0, (VideoUserEventResult) this.scope);
        return Unit.INSTANCE;
    }
}
