/*
 * Passes each UserNameAvailableResult from the availability flow to
 * ProfileEditFragment.renderUserNameState. ProfileEditAvailabilityCoroutine attaches it through
 * onEach. For every emission, invoke makes a copy holding that result and runs its body once.
 */
package app.profile.coroutines;

import app.result3.UserNameAvailableResult;
import com.miriria.profile.fragment.ProfileEditFragment;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.miriria.profile.fragment.ProfileEditFragment$checkUserAvailability$1$1", f = "ProfileEditFragment.kt", l = {}, m = "invokeSuspend")
public final class ProfileEditAvailabilityHandler extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ProfileEditFragment fragment;
    // Holds the emitted result; create sets it and invokeSuspend reads it.
    public Object L$0;

    public ProfileEditAvailabilityHandler(ProfileEditFragment fragment, Continuation<? super ProfileEditAvailabilityHandler> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The flow must emit UserNameAvailableResult values; others fail this cast.
        return ((ProfileEditAvailabilityHandler) (Object) create(((UserNameAvailableResult) p1), ((Continuation) p2))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        var fragment = this.fragment;
        // Only the fragment is kept; the continuation comes from the collector.
        var userAvail = new ProfileEditAvailabilityHandler(fragment, (Continuation) continuation);
        userAvail.L$0 = obj;
        return (Continuation<Unit>) (Continuation) userAvail;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        UserNameAvailableResult userAvailableResult = (UserNameAvailableResult) L$0;
        // Runs in the collecting coroutine, so the render happens in the context of the scope
        // given to launchIn.
        ProfileEditFragment.renderUserNameState(fragment, userAvailableResult);
        return Unit.INSTANCE;
    }
}
