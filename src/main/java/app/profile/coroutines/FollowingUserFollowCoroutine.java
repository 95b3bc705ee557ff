/*
 * Starts a follow request for one user in the followings list and feeds its results back to
 * FollowingFragment. Run with a CoroutineScope, it gets a flow from FollowingFragment.followUser,
 * attaches a FollowingUserFollowUpdate through onEach, and launches collection in that scope. The
 * position and user details given here pass unchanged to the handler, so each result is tied to
 * the row and user that started the request.
 */
package app.profile.coroutines;

import app.di8.FollowingFragment;
import com.miriria.domain.entities.profile.UserDetails;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowKt;

@DebugMetadata(c = "com.miriria.profile.fragment.FollowingFragment$userFollow$1", f = "FollowingFragment.kt", l = {}, m = "invokeSuspend")
public final class FollowingUserFollowCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final FollowingFragment fragment;
    public final UserDetails details;
    public final int position;


    // Holds the scope argument; create assigns it before invokeSuspend casts it.
    public Object L$0;





    public FollowingUserFollowCoroutine(int position, UserDetails details, FollowingFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.details = details;
        this.position = position;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Each call makes a fresh copy through create, then runs its body once with Unit as the
        // resumed value.
        return ((FollowingUserFollowCoroutine) (Object) create(((CoroutineScope) p1), ((Continuation) p2))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        var fragment = this.fragment;
        var details = this.details;
        var cr = new FollowingUserFollowCoroutine(position, details, fragment, continuation);
        cr.L$0 = obj;
        return (Continuation<Unit>) (Continuation) cr;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineScope coroutineScope;
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        coroutineScope = (CoroutineScope) L$0;
        var flow = FollowingFragment.followUser(fragment, details);
        // Null continuation: this instance acts as a template whose invoke onEach calls per
        // element, making a bound copy each time.
        var handler = new FollowingUserFollowUpdate(position, details, fragment, null);
        // Handle each follow result within this scope.
        FlowKt.launchIn(FlowKt.onEach(flow, handler), coroutineScope);
        // launchIn starts collection as a separate job, so this returns before any result arrives.
        return Unit.INSTANCE;
    }
}
