/*
 * Loads user details for PrivateProfileFragment and forwards each result to it. Run with a
 * CoroutineScope, it takes the flow from PrivateProfileFragment.getUserDetails, attaches a
 * PrivateProfileDetailsHandler through onEach and launches collection in that scope. It carries
 * only the fragment, so which user is loaded is decided inside getUserDetails.
 */
package app.profile.coroutines;

import com.miriria.profile.fragment.PrivateProfileFragment;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowKt;

@DebugMetadata(c = "com.miriria.profile.fragment.PrivateProfileFragment$getUserDetails$1", f = "PrivateProfileFragment.kt", l = {}, m = "invokeSuspend")
public final class PrivateProfileDetailsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    // The CoroutineScope from invoke, stored by create and read by invokeSuspend.
    public Object L$0;

    public final PrivateProfileFragment fragment;
    public PrivateProfileDetailsCoroutine(PrivateProfileFragment fragment, Continuation<? super PrivateProfileDetailsCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = fragment;
    }


    @Override
    public final Object invoke(Object p1, Object p2) {
        // Each call makes a fresh copy, so one template can be started again.
        return ((PrivateProfileDetailsCoroutine) (Object) create(((CoroutineScope) p1), ((Continuation) p2))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        var fragment = this.fragment;
        var offerStillActivate = new PrivateProfileDetailsCoroutine(fragment, (Continuation) continuation);
        offerStillActivate.L$0 = obj;
        return (Continuation<Unit>) (Continuation) offerStillActivate;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) L$0;
        var flow = PrivateProfileFragment.getUserDetails(fragment);
        // Handle each user details result within this scope.
        FlowKt.launchIn(FlowKt.onEach(flow, new PrivateProfileDetailsHandler(fragment, null)), coroutineScope);
        return Unit.INSTANCE;
    }
}
