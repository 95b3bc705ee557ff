/*
 * Launches collection of the blocked-users flow from BlockedAccountsFragment.loadBlockedUsers in
 * the CoroutineScope passed to invoke, routing each emission through a BlockedUsersCollector.
 * invokeSuspend only sets up the pipeline: onEach attaches the collector, launchIn starts a
 * separate coroutine in the scope, and the method returns Unit at once, so results arrive later
 * and only while the scope is active.
 */
package app.profile.coroutines;

import com.miriria.profile.fragment.BlockedAccountsFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowKt;

@DebugMetadata(c = "com.miriria.profile.fragment.BlockedAccountsFragment$getBlockUsersList$1", f = "BlockedAccountsFragment.kt", l = {}, m = "invokeSuspend")
public final class BlockedUsersCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public Object L$0;
    public final BlockedAccountsFragment this$0;

    public BlockedUsersCoroutine(BlockedAccountsFragment blockedAccountsFragment, Continuation<? super BlockedUsersCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = blockedAccountsFragment;
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope,
                                          Continuation<? super Unit> continuation) {
        // create makes a fresh instance holding the scope in L$0, then invokeSuspend runs it with
        // Unit as the resume value.
        return ((BlockedUsersCoroutine) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj,
                                                    Continuation<?> continuation) {
        BlockedUsersCoroutine blockedAccountsFragment$getBlockUsersList$1 = new BlockedUsersCoroutine(this.this$0,
                (Continuation) continuation);
        blockedAccountsFragment$getBlockUsersList$1.L$0 = obj;
        return (Continuation<Unit>) (Continuation) blockedAccountsFragment$getBlockUsersList$1;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Rethrows if the resume value is a failure result; with Unit it passes straight through.
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
        FlowKt.launchIn(FlowKt.onEach(BlockedAccountsFragment.loadBlockedUsers(this.this$0),
                new BlockedUsersCollector(this.this$0, null)), coroutineScope);
        return Unit.INSTANCE;
    }
}
