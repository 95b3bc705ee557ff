/*
 * Passes each TimelineUserVideosResult from the user-details flow to
 * PrivateProfileFragment.renderUserDetails. PrivateProfileDetailsCoroutine attaches it through
 * onEach. For every emission, invoke builds a copy holding the result in L$0 and runs its body
 * once.
 */
package app.profile.coroutines;

import app.result5.TimelineUserVideosResult;
import com.miriria.profile.fragment.PrivateProfileFragment;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.miriria.profile.fragment.PrivateProfileFragment$getUserDetails$1$1", f = "PrivateProfileFragment.kt", l = {}, m = "invokeSuspend")
public final class PrivateProfileDetailsHandler extends SuspendLambda implements Function2<Object, Object, Object> {

    // Set by create to the emitted element before invokeSuspend casts it.
    public Object L$0;

    public final PrivateProfileFragment fragment;

    public PrivateProfileDetailsHandler(PrivateProfileFragment fragment, Continuation<? super PrivateProfileDetailsHandler> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The flow must emit TimelineUserVideosResult values; any other type fails this cast.
        return ((PrivateProfileDetailsHandler) (Object) create(((TimelineUserVideosResult) p1), ((Continuation) p2))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        var fragment = this.fragment;
        // Only the fragment carries over; the continuation comes from the flow collector.
        var timeline = new PrivateProfileDetailsHandler(fragment, (Continuation) continuation);
        timeline.L$0 = obj;
        return (Continuation<Unit>) (Continuation) timeline;
    }


    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        TimelineUserVideosResult userDetails = (TimelineUserVideosResult) L$0;
        // Runs in the collecting coroutine, in the context of the launching scope.
        PrivateProfileFragment.renderUserDetails(fragment, userDetails);
        return Unit.INSTANCE;
    }
}
