/*
 * Sends one VideoEventByUserReq for a PlayerFragment and collects the results in the coroutine
 * scope this coroutine runs in. The request is fixed at construction and carried into each copy
 * that create makes, together with the fragment and the scope. invokeSuspend calls
 * sendVideoUserEvent with that request, attaches a PlayerUserEventCollector through onEach and
 * launches the flow, so results arrive later while this coroutine ends at once.
 */
package app.feed.coroutines;

import com.miriria.domain.entities.feed.timeLine.VideoEventByUserReq;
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

@DebugMetadata(c = "com.miriria.feed.vertical.PlayerFragment$userEvent$1", f = "PlayerFragment.kt", l = {}, m = "invokeSuspend")
public final class PlayerUserEventSender extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public Object scope;
    public final PlayerFragment this$0;
    // The request to send. create passes it on, so every run uses the same request.
    public final VideoEventByUserReq $request;

    public PlayerUserEventSender(final PlayerFragment playerFragment, final VideoEventByUserReq videoEventByUserReq, final Continuation continuation) {
        super(2, continuation);
        this.this$0 = playerFragment;
        this.$request = videoEventByUserReq;
    }

    @Override
    public final Object invoke(final CoroutineScope coroutineScope, final Continuation continuation) {
        return ((PlayerUserEventSender) (Object) this.create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(final Object o, final Continuation<?> continuation) {
        final PlayerUserEventSender playerUserEventSender = new PlayerUserEventSender(this.this$0, this.$request, continuation);
        playerUserEventSender.scope = o;
        return (Continuation<Unit>) (Continuation) playerUserEventSender;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(o);
        final CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        // Each run calls sendVideoUserEvent again and starts its own collection. The Job is not
        // kept, so that collection lasts until the flow completes or the scope is cancelled.
        FlowKt.launchIn(FlowKt.onEach(PlayerFragment.sendVideoUserEvent(this.this$0, this.$request), new PlayerUserEventCollector(this.this$0, null)), coroutineScope);
        return Unit.INSTANCE;
    }
}
