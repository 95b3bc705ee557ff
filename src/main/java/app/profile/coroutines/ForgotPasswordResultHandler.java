/*
 * Delivers each UserActionResult from the password-reset flow to
 * ForgotPasswordFragment.handleResetState. ForgotPasswordCoroutine attaches it through onEach. For
 * every emission, invoke makes a copy holding that result and runs its body once.
 */
package app.profile.coroutines;

import com.miriria.profile.fragment.ForgotPasswordFragment;
import app.result5.UserActionResult;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.miriria.profile.fragment.ForgotPasswordFragment$forgotPassword$1$1", f = "ForgotPasswordFragment.kt", l = {}, m = "invokeSuspend")
public final class ForgotPasswordResultHandler extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ForgotPasswordFragment fragment;
    // Holds the emitted result; create sets it, invokeSuspend reads it.
    public Object L$0;

    public ForgotPasswordResultHandler(ForgotPasswordFragment fragment, Continuation<? super ForgotPasswordResultHandler> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = fragment;
    }


    @Override
    public final Object invoke(Object p1, Object p2) {
        // A non-UserActionResult element would fail this cast.
        return ((ForgotPasswordResultHandler) (Object) create(((UserActionResult) p1), ((Continuation) p2))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        var fragment = this.fragment;
        // Only the fragment is kept; the continuation comes from the collector.
        var doneCoroutine = new ForgotPasswordResultHandler(fragment, (Continuation) continuation);
        doneCoroutine.L$0 = obj;
        return (Continuation<Unit>) (Continuation) doneCoroutine;
    }


    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        UserActionResult userActionResult = (UserActionResult) L$0;
        // Runs in the collecting coroutine, in the context of the scope passed to launchIn.
        ForgotPasswordFragment.handleResetState(fragment, userActionResult);
        return Unit.INSTANCE;
    }
}
