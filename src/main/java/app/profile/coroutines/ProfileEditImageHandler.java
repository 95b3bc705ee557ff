/*
 * Passes each EditProfileImageResult from the image-upload flow to
 * ProfileEditFragment.renderImageUploadState. ProfileEditImageCoroutine attaches it through
 * onEach. For every emission, invoke makes a copy holding that result and runs its body once.
 */
package app.profile.coroutines;

import app.result5.EditProfileImageResult;
import com.miriria.profile.fragment.ProfileEditFragment;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.miriria.profile.fragment.ProfileEditFragment$editProfileImage$1$1", f = "ProfileEditFragment.kt", l = {}, m = "invokeSuspend")
public final class ProfileEditImageHandler extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ProfileEditFragment fragment;
    // Set by create to the emitted result before invokeSuspend reads it.
    public Object L$0;

    public ProfileEditImageHandler(ProfileEditFragment fragment, Continuation<? super ProfileEditImageHandler> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The flow must emit EditProfileImageResult values; any other type fails this cast.
        return ((ProfileEditImageHandler) (Object) create(((EditProfileImageResult) p1), ((Continuation) p2))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        var fragment = this.fragment;
        // Only the fragment carries over; the continuation comes from the collector.
        var profile = new ProfileEditImageHandler(fragment, (Continuation) continuation);
        profile.L$0 = obj;
        return (Continuation<Unit>) (Continuation) profile;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        EditProfileImageResult userProfileResult = (EditProfileImageResult) L$0;
        // Runs in the collecting coroutine, in the context of the launching scope.
        ProfileEditFragment.renderImageUploadState(fragment, userProfileResult);
        return Unit.INSTANCE;
    }
}
