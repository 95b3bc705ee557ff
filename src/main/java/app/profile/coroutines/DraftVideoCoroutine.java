/*
 * Launches collection of the draft-video flow from ProfileViewFragment.getDraftVideoFlow in the
 * CoroutineScope passed to invoke, with a DraftVideoCollector handling each emission.
 * invokeSuspend only wires the pipeline with onEach and launchIn and returns Unit at once, so the
 * collection runs as its own coroutine in the scope and stops when that scope is cancelled.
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

@DebugMetadata(c = "com.miriria.profile.fragment.ProfileViewFragment$getDraftVideo$1", f = "ProfileViewFragment.kt", l = {}, m = "invokeSuspend")
public final class DraftVideoCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public Object L$0;
    public final ProfileViewFragment this$0;

    public DraftVideoCoroutine(ProfileViewFragment profileViewFragment, Continuation<? super DraftVideoCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = profileViewFragment;
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope,
                                          Continuation<? super Unit> continuation) {
        return ((DraftVideoCoroutine) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj,
                                                    Continuation<?> continuation) {
        DraftVideoCoroutine profileViewFragment$getDraftVideo$1 = new DraftVideoCoroutine(this.this$0, (Continuation) continuation);
        // L$0 carries the scope from invoke into invokeSuspend, which needs it for launchIn.
        profileViewFragment$getDraftVideo$1.L$0 = obj;
        return (Continuation<Unit>) (Continuation) profileViewFragment$getDraftVideo$1;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Rethrows when resumed with a failure result; invoke resumes with Unit, so on that path
        // this passes straight through.
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
        FlowKt.launchIn(FlowKt.onEach(ProfileViewFragment.getDraftVideoFlow(this.this$0),
                new DraftVideoCollector(this.this$0, null)), coroutineScope);
        return Unit.INSTANCE;
    }
}
