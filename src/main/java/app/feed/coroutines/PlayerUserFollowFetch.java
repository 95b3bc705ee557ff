/*
 * Starts collecting the player fragment's follow flow in the scope passed to invoke. create stores
 * that scope, and invokeSuspend attaches UserFollowCollector to the flow from getFollowFlow with
 * onEach and calls launchIn. Each UserFollowResult then reaches handleFollowResult until the scope
 * is cancelled. The body returns as soon as the collection is launched.
 */
package app.feed.coroutines;

import com.miriria.feed.vertical.PlayerFragment;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowKt;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.miriria.feed.vertical.PlayerFragment$userFollow$1", f = "PlayerFragment.kt", l = {}, m = "invokeSuspend")
public final class PlayerUserFollowFetch extends SuspendLambda implements Function2<Object, Object, Object> {
    // Scope from invoke's first argument; cancelling it stops the follow collection started in it.
    public Object scope;
    public final PlayerFragment fragment;

    public PlayerUserFollowFetch(PlayerFragment playerFragment, Continuation<? super PlayerUserFollowFetch> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = playerFragment;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        PlayerUserFollowFetch playerUserFollowFetch = new PlayerUserFollowFetch(this.fragment, (Continuation) continuation);
        playerUserFollowFetch.scope = obj;
        return (Continuation<Unit>) (Continuation) playerUserFollowFetch;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((PlayerUserFollowFetch) (Object) this.create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;

        // Each run launches its own collection, so invoking twice in one scope delivers every
        // result twice; the collector template gets a null continuation because onEach builds a
        // new instance per value through its invoke.
        FlowKt.launchIn(FlowKt.onEach(PlayerFragment.getFollowFlow(this.fragment),
                new UserFollowCollector(this.fragment, null)), coroutineScope);

        return Unit.INSTANCE;
    }
}
