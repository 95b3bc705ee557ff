/*
 * Collects the flow returned by fetchMoreComments and hands each CommentsResult to onCommentsState
 * through VerticalCommentDataCollector. launchIn runs that collection as a new coroutine in the
 * scope from invoke, so invokeSuspend returns Unit without waiting for any result.
 */
package app.feed.coroutines;

import com.miriria.feed.vertical.VerticalCommentBottomSheet;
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

@DebugMetadata(c = "com.miriria.feed.vertical.VerticalCommentBottomSheet$getCommentData$1", f = "VerticalCommentBottomSheet.kt", l = {}, m = "invokeSuspend")
public final class VerticalCommentDataCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // The CoroutineScope passed to invoke, set by create.
    public Object L$0;

    public VerticalCommentDataCoroutine(VerticalCommentBottomSheet bottomSheet, Continuation<? super VerticalCommentDataCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = bottomSheet;
    }

    @Override
    public final Continuation<Unit> create(Object object, Continuation<?> continuation) {
        VerticalCommentDataCoroutine commentDataCoroutine = new VerticalCommentDataCoroutine(this.this$0, (Continuation) continuation);
        commentDataCoroutine.L$0 = object;
        return (Continuation<Unit>) (Continuation) commentDataCoroutine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
        // fetchMoreComments is called once per run of this body, and each run starts its own
        // collection.
        Flow onEachFlow = FlowKt.onEach(
                VerticalCommentBottomSheet.fetchMoreComments(this.this$0),
                new VerticalCommentDataCollector(this.this$0, null)
        );
        // Collection lasts until the flow completes or the given scope is cancelled; after
        // cancellation no further onCommentsState calls are made.
        FlowKt.launchIn(onEachFlow, coroutineScope);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((VerticalCommentDataCoroutine) (Object) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public final VerticalCommentBottomSheet this$0;
}
