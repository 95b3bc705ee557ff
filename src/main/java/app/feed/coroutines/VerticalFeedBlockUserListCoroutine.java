/*
 * Collects the flow from getFeedFlowOf and hands each BlockedUsersState to handlePlayerState
 * through VerticalFeedBlockUserCollector. launchIn starts the collection as its own coroutine in
 * the scope that invoke received, so invokeSuspend ends immediately with Unit and updates continue
 * until the flow completes or that scope is cancelled.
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
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

@DebugMetadata(c = "com.miriria.feed.vertical.VerticalFeedFragment$getBlockUserList$1", f = "VerticalFeedFragment.kt", l = {}, m = "invokeSuspend")
public final class VerticalFeedBlockUserListCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // The CoroutineScope passed to invoke, stored by create.
    public Object L$0;

    public VerticalFeedBlockUserListCoroutine(VerticalFeedFragment fragment, Continuation<? super VerticalFeedBlockUserListCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = fragment;
    }

    @Override
    public final Continuation<Unit> create(Object object, Continuation<?> continuation) {
        VerticalFeedBlockUserListCoroutine feedBlockUserListCoroutine = new VerticalFeedBlockUserListCoroutine(this.this$0, (Continuation) continuation);
        feedBlockUserListCoroutine.L$0 = object;
        return (Continuation<Unit>) (Continuation) feedBlockUserListCoroutine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
        // getFeedFlowOf is called on every run, and each run starts a separate collection.
        Flow onEachFlow = FlowKt.onEach(
                VerticalFeedFragment.getFeedFlowOf(this.this$0),
                new VerticalFeedBlockUserCollector(this.this$0, null)
        );
        // An exception thrown while collecting surfaces in the launched job, not in this
        // invokeSuspend, which has already returned.
        FlowKt.launchIn(onEachFlow, coroutineScope);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((VerticalFeedBlockUserListCoroutine) (Object) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public final VerticalFeedFragment this$0;
}
