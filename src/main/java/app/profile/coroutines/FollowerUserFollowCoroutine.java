/*
 * Starts a follow request for one user in the follower list and sends its results back to the
 * fragment. Run with a CoroutineScope, it gets a flow from FollowerFragment.followUser, attaches a
 * FollowerUserFollowUpdate to each emitted value through onEach, and launches collection in that
 * scope. The constructor's position and user details pass unchanged into the handler, so every
 * result is applied to the same row and user.
 */
package app.profile.coroutines;

import app.di8.FollowerFragment;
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

@DebugMetadata(c = "com.miriria.profile.fragment.FollowerFragment$userFollow$1", f = "FollowerFragment.kt", l = {}, m = "invokeSuspend")
public final class FollowerUserFollowCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Holds the CoroutineScope argument; create sets it before invokeSuspend reads it.
    public Object L$0;

    public final FollowerFragment fragment;
    public final UserDetails details;
    public final int position;


    public FollowerUserFollowCoroutine(int position, UserDetails details, FollowerFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.details = details;
        this.position = position;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Each call builds a fresh copy through create and runs its body once, with Unit as the
        // resumed value.
        return ((FollowerUserFollowCoroutine) (Object) create(((CoroutineScope) p1), ((Continuation) p2))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        var fragment = this.fragment;
        var details = this.details;
        FollowerUserFollowCoroutine coroutine = new FollowerUserFollowCoroutine(position,details, fragment, continuation);
        coroutine.L$0 = obj;
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) L$0;
        var flow = FollowerFragment.followUser(fragment, details);
        // With a null continuation this instance is only a template: onEach calls its invoke for
        // each element, which makes a copy bound to the collector.
        var handler = new FollowerUserFollowUpdate(position, details, fragment, null);
        // Handle each follow result within this scope.
        FlowKt.launchIn(FlowKt.onEach(flow, handler), coroutineScope);
        // Returns without waiting, because launchIn runs the collection as a separate job in the
        // scope; cancelling the scope stops the handling.
        return Unit.INSTANCE;
    }
}
