/*
 * Handles each UserFollowResult from the follow flow that PlayerUserFollowFetch collects. For
 * every emission, invoke has create build a new instance holding that value, and invokeSuspend
 * passes it to the fragment's handleFollowResult. No step suspends.
 */
package app.feed.coroutines;

import com.miriria.feed.vertical.PlayerFragment;

import app.result3.UserFollowResult;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.miriria.feed.vertical.PlayerFragment$userFollow$1$1", f = "PlayerFragment.kt", l = {}, m = "invokeSuspend")
public final class UserFollowCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    // Value emitted for this run; create sets it, and it stays null on the template instance.
    public Object result;
    public final PlayerFragment fragment;

    public UserFollowCollector(PlayerFragment playerFragment, Continuation<? super UserFollowCollector> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = playerFragment;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        UserFollowCollector userFollowCollector = new UserFollowCollector(this.fragment, (Continuation) continuation);
        userFollowCollector.result = obj;
        return (Continuation<Unit>) (Continuation) userFollowCollector;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // An emission that is not a UserFollowResult throws ClassCastException here, before
        // handleFollowResult runs.
        return ((UserFollowCollector) (Object) this.create((UserFollowResult) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        PlayerFragment.handleFollowResult(this.fragment, (UserFollowResult) this.result);
        return Unit.INSTANCE;
    }
}
