/*
 * Receives each UserProfileResult emitted by the user-details flow that UserDetailsCoroutine
 * launches and hands it, with the fragment, to ProfileViewFragment.handleUserDetails. Each call to
 * invoke builds a clone through create holding the emitted value in L$0, then runs invokeSuspend,
 * which finishes without suspending.
 */
package app.profile.coroutines;

import com.miriria.profile.fragment.ProfileViewFragment;

import app.result3.UserProfileResult;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.miriria.profile.fragment.ProfileViewFragment$getUserDetails$1$1", f = "ProfileViewFragment.kt", l = {}, m = "invokeSuspend")
public final class UserDetailsCollector extends SuspendLambda implements Function2<UserProfileResult, Continuation<? super Unit>, Object> {
    public Object L$0;
    // The fragment whose handler receives the results; it is copied into every clone.
    public final ProfileViewFragment this$0;

    public UserDetailsCollector(ProfileViewFragment profileViewFragment, Continuation<? super UserDetailsCollector> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = profileViewFragment;
    }

    @Override
    public final Object invoke(UserProfileResult userProfileResult,
                                          Continuation<? super Unit> continuation) {
        // The instance built with a null continuation acts only as a template; this clone carries
        // the continuation that onEach supplies.
        return ((UserDetailsCollector) (Object) create(userProfileResult, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj,
                                                    Continuation<?> continuation) {
        UserDetailsCollector profileViewFragment$getUserDetails$1$1 = new UserDetailsCollector(this.this$0, (Continuation) continuation);
        profileViewFragment$getUserDetails$1$1.L$0 = obj;
        return (Continuation<Unit>) (Continuation) profileViewFragment$getUserDetails$1$1;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        // Assumes the flow emits UserProfileResult only; another type fails this cast.
        ProfileViewFragment.handleUserDetails(this.this$0, (UserProfileResult) this.L$0);
        return Unit.INSTANCE;
    }
}
