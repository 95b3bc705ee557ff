/*
 * Sends a password-reset request for one email address and routes the outcome to the fragment. Run
 * with a CoroutineScope, it gets a flow from ForgotPasswordFragment.requestPasswordReset for the
 * stored email, attaches a ForgotPasswordResultHandler through onEach and launches collection in
 * that scope. Each emitted UserActionResult then reaches handleResetState.
 */
package app.profile.coroutines;

import com.miriria.profile.fragment.ForgotPasswordFragment;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowKt;

@DebugMetadata(c = "com.miriria.profile.fragment.ForgotPasswordFragment$forgotPassword$1", f = "ForgotPasswordFragment.kt", l = {}, m = "invokeSuspend")
public final class ForgotPasswordCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    // The scope argument; create sets it before invokeSuspend reads it.
    public Object L$0;

    public final ForgotPasswordFragment fragment;
    public final String email;

    public ForgotPasswordCoroutine(ForgotPasswordFragment fragment, String email, Continuation<? super ForgotPasswordCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = fragment;
        this.email = email;
    }


    @Override
    public final Object invoke(Object p1, Object p2) {
        // Builds a fresh copy on every call and runs its body once.
        return ((ForgotPasswordCoroutine) (Object) create(((CoroutineScope) p1), ((Continuation) p2))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        var fragment = this.fragment;
        var email = this.email;
        ForgotPasswordCoroutine cr = new ForgotPasswordCoroutine(fragment, email, (Continuation) continuation);
        cr.L$0 = obj;
        return (Continuation<Unit>) (Continuation) cr;
    }

    @Override
    public final Object invokeSuspend(Object obj) {

        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        var coroutineScope = (CoroutineScope) L$0;
        var flow = ForgotPasswordFragment.requestPasswordReset(fragment, email);
        // Template with a null continuation; onEach calls its invoke for each emitted result,
        // which makes a bound copy.
        var handler = new ForgotPasswordResultHandler(fragment, null);
        // onEach only wraps the flow and starts no collection; launchIn on the next line does
        // that.
        var flow2 = FlowKt.onEach(flow, handler);
        FlowKt.launchIn(flow2, coroutineScope);
        // Returns before any result arrives, because collection runs as its own job in the scope.
        return Unit.INSTANCE;
    }
}
