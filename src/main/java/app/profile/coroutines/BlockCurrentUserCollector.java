/*
 * Handles each result of the block-user request flow that BlockCurrentUserCoroutine launches: as
 * the onEach action, it passes every CommonResponseResult to ProfileViewFragment.handleBlockResult
 * with the fragment and the block flag captured at launch. invoke copies the captured fields into
 * a fresh instance through create, stores the emitted value in L$0, and then runs invokeSuspend,
 * which has no suspension points and finishes in one pass.
 */
package app.profile.coroutines;

import com.miriria.profile.fragment.ProfileViewFragment;

import app.result3.CommonResponseResult;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.miriria.profile.fragment.ProfileViewFragment$blockCurrentUser$1$1", f = "ProfileViewFragment.kt", l = {}, m = "invokeSuspend")
public final class BlockCurrentUserCollector extends SuspendLambda implements Function2<CommonResponseResult, Continuation<? super Unit>, Object> {
    public final boolean $isBlockOrUnblock;
    // Holds the argument handed to create, here the emitted result, which invokeSuspend reads
    // back.
    public Object L$0;
    public final ProfileViewFragment this$0;

    public BlockCurrentUserCollector(ProfileViewFragment profileViewFragment, boolean z, Continuation<? super BlockCurrentUserCollector> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = profileViewFragment;
        this.$isBlockOrUnblock = z;
    }

    @Override
    public final Object invoke(CommonResponseResult commonResponseResult,
                                          Continuation<? super Unit> continuation) {
        // A new instance per call keeps each emitted value in its own object, so the instance
        // given to onEach with a null continuation serves only as a template and never runs
        // itself.
        return ((BlockCurrentUserCollector) (Object) create(commonResponseResult, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj,
                                                    Continuation<?> continuation) {
        BlockCurrentUserCollector profileViewFragment$blockCurrentUser$1$1 = new BlockCurrentUserCollector(this.this$0, this.$isBlockOrUnblock, (Continuation) continuation);
        profileViewFragment$blockCurrentUser$1$1.L$0 = obj;
        return (Continuation<Unit>) (Continuation) profileViewFragment$blockCurrentUser$1$1;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        ProfileViewFragment.handleBlockResult(this.this$0, (CommonResponseResult) this.L$0,
                this.$isBlockOrUnblock);
        return Unit.INSTANCE;
    }
}
