/*
 * Handles each DraftVideosResult emitted by the draft-video flow that DraftVideoCoroutine
 * launches, passing it with the fragment to ProfileViewFragment.handleDraftVideo. invoke clones
 * the instance through create, stores the emitted value in L$0 and runs invokeSuspend, which
 * completes in one pass.
 */
package app.profile.coroutines;

import com.miriria.profile.fragment.ProfileViewFragment;

import app.result5.DraftVideosResult;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.miriria.profile.fragment.ProfileViewFragment$getDraftVideo$1$1", f = "ProfileViewFragment.kt", l = {}, m = "invokeSuspend")
public final class DraftVideoCollector extends SuspendLambda implements Function2<DraftVideosResult, Continuation<? super Unit>, Object> {
    // Set only by create and read back by invokeSuspend as the emitted result.
    public Object L$0;
    public final ProfileViewFragment this$0;

    public DraftVideoCollector(ProfileViewFragment profileViewFragment, Continuation<? super DraftVideoCollector> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = profileViewFragment;
    }

    @Override
    public final Object invoke(DraftVideosResult draftVideosResult,
                                          Continuation<? super Unit> continuation) {
        return ((DraftVideoCollector) (Object) create(draftVideosResult, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj,
                                                    Continuation<?> continuation) {
        // Only the fragment and the continuation carry over, so no value is left over from one
        // emission's clone in the next.
        DraftVideoCollector profileViewFragment$getDraftVideo$1$1 = new DraftVideoCollector(this.this$0, (Continuation) continuation);
        profileViewFragment$getDraftVideo$1$1.L$0 = obj;
        return (Continuation<Unit>) (Continuation) profileViewFragment$getDraftVideo$1$1;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        // The cast assumes the flow emits only DraftVideosResult; another type fails here with
        // ClassCastException.
        ProfileViewFragment.handleDraftVideo(this.this$0, (DraftVideosResult) this.L$0);
        return Unit.INSTANCE;
    }
}
