/*
 * Passes each UserProfileResult from the profile-update flow to
 * ProfileEditFragment.renderUpdateState. ProfileEditSubmitCoroutine attaches it through onEach.
 * For every emission, invoke builds a copy holding that result in L$0 and runs its body once.
 */
package app.profile.coroutines;

import app.result5.UserProfileResult;
import com.miriria.profile.fragment.ProfileEditFragment;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.miriria.profile.fragment.ProfileEditFragment$editProfile$1$1", f = "ProfileEditFragment.kt", l = {}, m = "invokeSuspend")
public final class ProfileEditSubmitHandler extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ProfileEditFragment fragment;
    // Holds the emitted result; create sets it, invokeSuspend reads it.
    public Object L$0;

    public ProfileEditSubmitHandler(ProfileEditFragment fragment, Continuation<? super ProfileEditSubmitHandler> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Elements must be UserProfileResult instances; others fail this cast.
        return ((ProfileEditSubmitHandler) (Object) create(((UserProfileResult) p1), ((Continuation) p2))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        var fragment = this.fragment;
        // Only the fragment is kept; the continuation comes from the flow collector.
        var profile = new ProfileEditSubmitHandler(fragment, (Continuation) continuation);
        profile.L$0 = obj;
        return (Continuation<Unit>) (Continuation) profile;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        UserProfileResult userProfileResult = (UserProfileResult) L$0;
        // Runs in the collecting coroutine, in the context of the scope given to launchIn.
        ProfileEditFragment.renderUpdateState(fragment, userProfileResult);
        return Unit.INSTANCE;
    }
}
