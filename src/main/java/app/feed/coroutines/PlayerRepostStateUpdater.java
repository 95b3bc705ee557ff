/*
 * Passes each CheckRepostVideoResult from the repost-check flow, together with the PlayerFragment,
 * to handleRepostResult. PlayerRepostCheckTask attaches it through onEach. invoke then calls
 * create, which builds a new instance holding the emitted result in scope, and runs invokeSuspend
 * on that copy, so results never overwrite each other's field.
 */
package app.feed.coroutines;

import com.miriria.feed.vertical.PlayerFragment;
import app.feed5.CheckRepostVideoResult;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.miriria.feed.vertical.PlayerFragment$checkIsVideoReposted$1$1", f = "PlayerFragment.kt", l = {}, m = "invokeSuspend")
public final class PlayerRepostStateUpdater extends SuspendLambda implements Function2<CheckRepostVideoResult, Continuation<? super Unit>, Object> {
    // Holds the emitted CheckRepostVideoResult rather than a coroutine scope. create sets it, and
    // invokeSuspend casts it back.
    public Object scope;
    public final PlayerFragment this$0;

    public PlayerRepostStateUpdater(final PlayerFragment playerFragment, final Continuation continuation) {
        super(2, continuation);
        this.this$0 = playerFragment;
    }

    @Override
    public final Object invoke(final CheckRepostVideoResult checkRepostVideoResult, final Continuation continuation) {
        return ((PlayerRepostStateUpdater) (Object) this.create(checkRepostVideoResult, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(final Object o, final Continuation<?> continuation) {
        final PlayerRepostStateUpdater playerRepostStateUpdater = new PlayerRepostStateUpdater(this.this$0, continuation);
        playerRepostStateUpdater.scope = o;
        return (Continuation<Unit>) (Continuation) playerRepostStateUpdater;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Rethrows a failed Result. invoke always resumes with Unit.INSTANCE, so this does not
        // throw on that path.
        ResultKt.throwOnFailure(o);
        PlayerFragment.handleRepostResult(this.this$0, (CheckRepostVideoResult) this.scope);
        return Unit.INSTANCE;
    }
}
