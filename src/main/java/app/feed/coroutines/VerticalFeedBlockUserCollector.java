/*
 * Delivers each BlockedUsersState emitted by the fragment's feed flow to
 * VerticalFeedFragment.handlePlayerState. VerticalFeedBlockUserListCoroutine gives one instance
 * with a null continuation to onEach; each value reaches invoke, which creates a fresh instance
 * carrying the fragment and the value in L$0, then runs invokeSuspend.
 */
package app.feed.coroutines;

import com.miriria.feed.vertical.VerticalFeedFragment;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import state.BlockedUsersState;

@DebugMetadata(c = "com.miriria.feed.vertical.VerticalFeedFragment$getBlockUserList$1$1", f = "VerticalFeedFragment.kt", l = {}, m = "invokeSuspend")
public final class VerticalFeedBlockUserCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    // The emitted BlockedUsersState for this run, written by create.
    public Object L$0;

    public VerticalFeedBlockUserCollector(VerticalFeedFragment fragment, Continuation<? super VerticalFeedBlockUserCollector> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = fragment;
    }

    @Override
    public final Continuation<Unit> create(Object object, Continuation<?> continuation) {
        VerticalFeedBlockUserCollector feedBlockUserCollector = new VerticalFeedBlockUserCollector(this.this$0, (Continuation) continuation);
        feedBlockUserCollector.L$0 = object;
        return (Continuation<Unit>) (Continuation) feedBlockUserCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // invoke passes Unit, so this rethrows only on a failure resume.
        ResultKt.throwOnFailure(obj);
        BlockedUsersState blockedUsersState = (BlockedUsersState) this.L$0;
        // The body never suspends, so the handler completes before the next value is processed.
        VerticalFeedFragment.handlePlayerState(this.this$0, blockedUsersState);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object blockedUsersState, Object continuation) {
        return ((VerticalFeedBlockUserCollector) (Object) create((BlockedUsersState) blockedUsersState, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public final VerticalFeedFragment this$0;
}
