/*
 * Submits an edited profile and routes each update result to ProfileEditFragment. Run with a
 * CoroutineScope, it passes the stored EditProfileReqDto to ProfileEditFragment.editProfile,
 * attaches a ProfileEditSubmitHandler to the returned flow through onEach and launches collection
 * in that scope.
 */
package app.profile.coroutines;

import com.miriria.domain.entities.profile.EditProfileReqDto;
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

@DebugMetadata(c = "com.miriria.profile.fragment.ProfileEditFragment$editProfile$1", f = "ProfileEditFragment.kt", l = {}, m = "invokeSuspend")
public final class ProfileEditSubmitCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ProfileEditFragment fragment;
    public final EditProfileReqDto request;
    // The scope argument; create stores it before invokeSuspend casts it.
    public Object L$0;

    public  ProfileEditSubmitCoroutine(ProfileEditFragment fragment, EditProfileReqDto request, Continuation<? super ProfileEditSubmitCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = fragment;
        this.request = request;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Each call builds a fresh copy carrying the same request and runs its body once.
        return ((ProfileEditSubmitCoroutine) (Object) create(((CoroutineScope) p1), ((Continuation) p2))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        var fragment = this.fragment;
        var request = this.request;
        var profile = new ProfileEditSubmitCoroutine(fragment, request, (Continuation) continuation);
        profile.L$0 = obj;
        return (Continuation<Unit>) (Continuation) profile;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        CoroutineScope coroutineScope;

        ResultKt.throwOnFailure(obj);
        coroutineScope = (CoroutineScope) L$0;
        var flow = ProfileEditFragment.editProfile(fragment,request);
        // Handle each profile update result within this scope.
        FlowKt.launchIn(FlowKt.onEach(flow, new ProfileEditSubmitHandler(fragment, null)), coroutineScope);
        // Returns before the update completes, because collection runs as its own job in the
        // scope.
        return Unit.INSTANCE;
    }
}
