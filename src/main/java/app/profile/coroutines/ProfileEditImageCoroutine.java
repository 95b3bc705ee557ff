/*
 * Uploads a profile image and routes each upload result to ProfileEditFragment. Run with a
 * CoroutineScope, it passes the stored EditProfileImageReqDto to
 * ProfileEditFragment.editProfileImage, attaches a ProfileEditImageHandler to the returned flow
 * through onEach and launches collection in that scope.
 */
package app.profile.coroutines;

import com.miriria.domain.entities.profile.EditProfileImageReqDto;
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

@DebugMetadata(c = "com.miriria.profile.fragment.ProfileEditFragment$editProfileImage$1", f = "ProfileEditFragment.kt", l = {}, m = "invokeSuspend")
public final class ProfileEditImageCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ProfileEditFragment fragment;
    public final EditProfileImageReqDto request;
    // The CoroutineScope from invoke, set by create and read by invokeSuspend.
    public Object L$0;

    public ProfileEditImageCoroutine(ProfileEditFragment fragment,EditProfileImageReqDto request, Continuation<? super ProfileEditImageCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = fragment;
        this.request = request;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Each call makes a fresh copy carrying the same request, so one template can be started
        // again.
        return ((ProfileEditImageCoroutine) (Object) create(((CoroutineScope) p1), ((Continuation) p2))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        var fragment = this.fragment;
        var request = this.request;
        var offerStillActivate = new ProfileEditImageCoroutine(fragment, request, (Continuation) continuation);
        offerStillActivate.L$0 = obj;
        return (Continuation<Unit>) (Continuation) offerStillActivate;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        CoroutineScope coroutineScope;
        ResultKt.throwOnFailure(obj);
        coroutineScope = (CoroutineScope) L$0;
        // Handle each image upload result within this scope.
        FlowKt.launchIn(FlowKt.onEach(ProfileEditFragment.editProfileImage(fragment,request), new ProfileEditImageHandler(fragment, null)), coroutineScope);
        // Returns without waiting for the upload, since launchIn runs collection as its own job.
        return Unit.INSTANCE;
    }
}
