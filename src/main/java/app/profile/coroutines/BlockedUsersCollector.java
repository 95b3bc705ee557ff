/*
 * Acts as the onEach action for the blocked-users flow started by BlockedUsersCoroutine: each
 * BlockedUserResult it receives goes, with the fragment, to BlockedAccountsFragment.renderState.
 * invoke builds a fresh copy through create with the emitted value in L$0 and runs invokeSuspend,
 * which completes in one pass without suspending.
 */
package app.profile.coroutines;

import com.miriria.profile.fragment.BlockedAccountsFragment;

import app.result5.BlockedUserResult;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.miriria.profile.fragment.BlockedAccountsFragment$getBlockUsersList$1$1", f = "BlockedAccountsFragment.kt", l = {}, m = "invokeSuspend")
public final class BlockedUsersCollector extends SuspendLambda implements Function2<BlockedUserResult, Continuation<? super Unit>, Object> {
    public Object L$0;
    public final BlockedAccountsFragment this$0;

    public BlockedUsersCollector(BlockedAccountsFragment blockedAccountsFragment, Continuation<? super BlockedUsersCollector> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = blockedAccountsFragment;
    }

    @Override
    public final Object invoke(BlockedUserResult blockedUserResult,
                                          Continuation<? super Unit> continuation) {
        // The copy carries the real continuation, so the instance built with a null continuation
        // only serves as a template and never runs itself.
        return ((BlockedUsersCollector) (Object) create(blockedUserResult, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj,
                                                    Continuation<?> continuation) {
        BlockedUsersCollector blockedAccountsFragment$getBlockUsersList$1$1 = new BlockedUsersCollector(
                this.this$0, (Continuation) continuation);
        blockedAccountsFragment$getBlockUsersList$1$1.L$0 = obj;
        return (Continuation<Unit>) (Continuation) blockedAccountsFragment$getBlockUsersList$1$1;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        // The cast assumes the flow emits only BlockedUserResult; anything else fails here with
        // ClassCastException.
        BlockedAccountsFragment.renderState(this.this$0, (BlockedUserResult) this.L$0);
        return Unit.INSTANCE;
    }
}
