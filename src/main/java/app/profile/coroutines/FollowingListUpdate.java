/*
 * Receives each UserFollowingsResult from the followings flow and passes it to
 * FollowingFragment.renderUserFollowings. FollowingLoadCoroutine attaches it through onEach. Each
 * emission goes through invoke, which makes a copy holding that result and runs its body once.
 */
package app.profile.coroutines;

import app.di8.FollowingFragment;
import app.result5.UserFollowingsResult;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.miriria.profile.fragment.FollowingFragment$getUserFollowings$1$1", f = "FollowingFragment.kt", l = {}, m = "invokeSuspend")
public final class FollowingListUpdate extends SuspendLambda implements Function2<Object, Object, Object> {

    public final FollowingFragment fragment;

    // Holds the emitted followings result; set in create, read in invokeSuspend.
    public Object L$0;



    public FollowingListUpdate(FollowingFragment fragment, Continuation<? super FollowingListUpdate> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = fragment;
    }


    @Override
    public final Object invoke(Object p1, Object p2) {
        // A non-UserFollowingsResult element would fail this cast.
        return ((FollowingListUpdate) (Object) create(((UserFollowingsResult) p1), ((Continuation) p2))).invokeSuspend(Unit.INSTANCE);
    }


    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Only the fragment carries over; the continuation comes from the flow collector.
        var doneCoroutine = new FollowingListUpdate(fragment,(Continuation) continuation);
        doneCoroutine.L$0 = obj;
        return (Continuation<Unit>) (Continuation) doneCoroutine;
    }


    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        var userFollowingsResult = (UserFollowingsResult) L$0;
        // Runs in the collecting coroutine, so rendering happens in the context of the scope given
        // to launchIn.
        FollowingFragment.renderUserFollowings(fragment, userFollowingsResult);
        return Unit.INSTANCE;
    }
}
