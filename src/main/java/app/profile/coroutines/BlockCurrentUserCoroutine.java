/*
 * Starts collection of the block-user request flow within a CoroutineScope. invokeSuspend asks
 * ProfileViewFragment.blockCurrentUserFlow for a flow built from the captured flag, attaches a
 * BlockCurrentUserCollector carrying the same flag through onEach, and launches the collection in
 * the scope. It returns right after launching, without waiting for any result, and if the fragment
 * returns a null flow nothing is launched.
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
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

@DebugMetadata(c = "com.miriria.profile.fragment.ProfileViewFragment$blockCurrentUser$1", f = "ProfileViewFragment.kt", l = {}, m = "invokeSuspend")
public final class BlockCurrentUserCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    // Passed both to the flow factory and to the collector, so the result handler sees the same
    // block or unblock choice the request was built with.
    public final boolean $isBlockOrUnblock;
    public Object L$0;
    public final ProfileViewFragment this$0;

    public BlockCurrentUserCoroutine(ProfileViewFragment profileViewFragment, boolean z, Continuation<? super BlockCurrentUserCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = profileViewFragment;
        this.$isBlockOrUnblock = z;
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope,
                                          Continuation<? super Unit> continuation) {
        return ((BlockCurrentUserCoroutine) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj,
                                                    Continuation<?> continuation) {
        BlockCurrentUserCoroutine profileViewFragment$blockCurrentUser$1 = new BlockCurrentUserCoroutine(this.this$0, this.$isBlockOrUnblock, (Continuation) continuation);
        profileViewFragment$blockCurrentUser$1.L$0 = obj;
        return (Continuation<Unit>) (Continuation) profileViewFragment$blockCurrentUser$1;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        // L$0 holds the scope given to invoke; launchIn ties the collection to it, so cancelling
        // that scope stops further results from reaching the fragment.
        CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
        kotlinx.coroutines.flow.Flow access$blockCurrentUserFlow = ProfileViewFragment.blockCurrentUserFlow(this.this$0, this.$isBlockOrUnblock);
        if (access$blockCurrentUserFlow != null) {
            Flow onEach = FlowKt.onEach(access$blockCurrentUserFlow,
                    new BlockCurrentUserCollector(this.this$0, this.$isBlockOrUnblock, null));
            if (onEach != null) {
               FlowKt.launchIn(onEach, coroutineScope);
           }
        }
        return Unit.INSTANCE;
    }
}
