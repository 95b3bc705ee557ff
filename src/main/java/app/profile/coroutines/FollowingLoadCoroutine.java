/*
 * Loads the followings list for FollowingFragment. Run with a CoroutineScope, it takes the flow
 * from FollowingFragment.getUserFollowings, pairs it with a FollowingListUpdate through onEach and
 * launches collection in that scope. It carries only the fragment, so which followings are fetched
 * is settled inside getUserFollowings.
 */
package app.profile.coroutines;

import app.di8.FollowingFragment;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowKt;

@DebugMetadata(c = "com.miriria.profile.fragment.FollowingFragment$getUserFollowings$1", f = "FollowingFragment.kt", l = {}, m = "invokeSuspend")
public final class FollowingLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final FollowingFragment fragment;

    // The CoroutineScope passed to invoke, stored by create and read by invokeSuspend.
    public Object L$0;



    public FollowingLoadCoroutine(FollowingFragment fragment, Continuation<? super FollowingLoadCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // A fresh copy is built on every call, so one template can be started more than once.
        return ((FollowingLoadCoroutine) (Object) create(((CoroutineScope) p1), ((Continuation) p2))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        FollowingLoadCoroutine cr = new FollowingLoadCoroutine(fragment, (Continuation) continuation);

        cr.L$0 = obj;
        return (Continuation<Unit>) (Continuation) cr;
    }


    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);


        CoroutineScope coroutineScope = (CoroutineScope) L$0;
        var flow = FollowingFragment.getUserFollowings(fragment);
        // The null continuation makes this a template that onEach copies for each emitted result.
        var handler = new FollowingListUpdate(fragment,null);
        // Handle each followings result within this scope.
        FlowKt.launchIn(FlowKt.onEach(flow, handler),coroutineScope);


        // Returns at once; collection continues as its own job until the flow ends or the scope is
        // cancelled.
        return Unit.INSTANCE;
    }
}
