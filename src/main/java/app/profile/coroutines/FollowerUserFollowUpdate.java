/*
 * Applies one follow result from the follower-list flow. onEach passes each UserFollowResult to
 * invoke, which makes a copy holding that result in L$0 and runs invokeSuspend. That step hands
 * the fragment the row position, the result and the user id taken from the stored UserDetails.
 */
package app.profile.coroutines;

import app.di8.FollowerFragment;
import app.result3.UserFollowResult;
import com.miriria.domain.entities.profile.UserDetails;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.miriria.profile.fragment.FollowerFragment$userFollow$1$1", f = "FollowerFragment.kt", l = {}, m = "invokeSuspend")
public final class FollowerUserFollowUpdate extends SuspendLambda implements Function2<Object, Object, Object> {

    public final UserDetails details;
    public final FollowerFragment fragment;

    public final int position;

    // Set by create to the emitted result before invokeSuspend casts and uses it.
    public Object L$0;




    public FollowerUserFollowUpdate(int position, UserDetails details, FollowerFragment followerFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = followerFragment;
        this.position = position;
        this.details = details;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The first argument must be a UserFollowResult; any other element type fails this cast.
        return ((FollowerUserFollowUpdate) (Object) create(((UserFollowResult) p1), ((Continuation) p2))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        var fragment = this.fragment;
        // The copy keeps the same position and details, so every result in the stream is reported
        // for the row it was made for.
        FollowerUserFollowUpdate followUpdate = new FollowerUserFollowUpdate(
                position,details,fragment,continuation
        );
        followUpdate.L$0 = obj;
        return (Continuation<Unit>) (Continuation) followUpdate;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        UserFollowResult followResult = (UserFollowResult) L$0;
        UserDetails userDetails = details;
        // getUserId is read when each result is handled, not when the handler was built.
        FollowerFragment.handleFollowResult(fragment,position,followResult,userDetails.getUserId());
        return Unit.INSTANCE;
    }
}
