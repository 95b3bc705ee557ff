/*
 * Launches collection of the user-details flow returned by ProfileViewFragment.getUserDetailsFlow
 * in the CoroutineScope given to invoke, sending each emission to a UserDetailsCollector.
 * invokeSuspend sets up onEach and launchIn and returns Unit without waiting, so results reach the
 * fragment later from a coroutine that lives in that scope and ends when the scope is cancelled.
 */
package app.profile.coroutines;

import com.miriria.profile.fragment.ProfileViewFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowKt;

@DebugMetadata(c = "com.miriria.profile.fragment.ProfileViewFragment$getUserDetails$1", f = "ProfileViewFragment.kt", l = {}, m = "invokeSuspend")
public final class UserDetailsCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public Object L$0;
    public final ProfileViewFragment this$0;

    public UserDetailsCoroutine(ProfileViewFragment profileViewFragment, Continuation<? super UserDetailsCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = profileViewFragment;
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope,
                                          Continuation<? super Unit> continuation) {
        // create clones the instance with the scope in L$0 before invokeSuspend runs, so each
        // invoke starts a separate collection.
        return ((UserDetailsCoroutine) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj,
                                                    Continuation<?> continuation) {
        UserDetailsCoroutine profileViewFragment$getUserDetails$1 = new UserDetailsCoroutine(this.this$0, (Continuation) continuation);
        profileViewFragment$getUserDetails$1.L$0 = obj;
        return (Continuation<Unit>) (Continuation) profileViewFragment$getUserDetails$1;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
        // Passing the collector as a template with a null continuation is enough, since its invoke
        // clones it for each result.
        FlowKt.launchIn(FlowKt.onEach(ProfileViewFragment.getUserDetailsFlow(this.this$0),
                new UserDetailsCollector(this.this$0, null)), coroutineScope);
        return Unit.INSTANCE;
    }
}
