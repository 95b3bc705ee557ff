/*
 * Checks whether a username is available and sends each answer to ProfileEditFragment. Run with a
 * CoroutineScope, it gets a flow from ProfileEditFragment.checkUserNameAvailable for the stored
 * username, attaches a ProfileEditAvailabilityHandler through onEach and launches collection in
 * that scope.
 */
package app.profile.coroutines;

import com.miriria.profile.fragment.ProfileEditFragment;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowKt;

@DebugMetadata(c = "com.miriria.profile.fragment.ProfileEditFragment$checkUserAvailability$1", f = "ProfileEditFragment.kt", l = {}, m = "invokeSuspend")
public final class ProfileEditAvailabilityCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ProfileEditFragment fragment;
    public final String username;
    // The scope argument; create assigns it before invokeSuspend reads it.
    public Object L$0;

    public ProfileEditAvailabilityCoroutine(ProfileEditFragment fragment, String username, Continuation<? super ProfileEditAvailabilityCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = fragment;
        this.username = username;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Builds a fresh copy with the same fragment and username on every call.
        return ((ProfileEditAvailabilityCoroutine) (Object) create(((CoroutineScope) p1), ((Continuation) p2))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        var fragment = this.fragment;
        var username = this.username;
        var offerStillActivate = new ProfileEditAvailabilityCoroutine(fragment, username, (Continuation) continuation);
        offerStillActivate.L$0 = obj;
        return (Continuation<Unit>) (Continuation) offerStillActivate;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        CoroutineScope coroutineScope;
        ResultKt.throwOnFailure(obj);
        coroutineScope = (CoroutineScope) L$0;
        var flow = ProfileEditFragment.checkUserNameAvailable(fragment, username);
        // Handle each availability result within this scope.
        FlowKt.launchIn(FlowKt.onEach(flow, new ProfileEditAvailabilityHandler(fragment, null)), coroutineScope);
        // Returns before any answer arrives; collection continues as its own job in the scope.
        return Unit.INSTANCE;
    }
}
