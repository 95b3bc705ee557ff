/*
 * Collects the flow that fetchReplies returns for one comment and feeds each result back to the
 * bottom sheet. onEach forwards each CommentsResult through VerticalReplyListCollector to
 * onRepliesLoaded with the comment and position, and launchIn starts that collection in the scope
 * given to invoke. invokeSuspend returns Unit straight away.
 */
package app.feed.coroutines;

import com.miriria.domain.entities.feed.comment.CommentInfo;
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

@DebugMetadata(c = "com.miriria.feed.vertical.VerticalCommentBottomSheet$getReplyList$1", f = "VerticalCommentBottomSheet.kt", l = {}, m = "invokeSuspend")
public final class VerticalReplyListCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // The CoroutineScope from invoke, set by create.
    public Object L$0;

    public VerticalReplyListCoroutine(VerticalCommentBottomSheet bottomSheet, CommentInfo comment, int position, Continuation<? super VerticalReplyListCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = bottomSheet;
        this.$comment = comment;
        // Position is not used to select the flow; it only travels to the collector for
        // onRepliesLoaded.
        this.$position = position;
    }

    @Override
    public final Continuation<Unit> create(Object object, Continuation<?> continuation) {
        VerticalReplyListCoroutine replyListCoroutine = new VerticalReplyListCoroutine(this.this$0, this.$comment, this.$position, (Continuation) continuation);
        replyListCoroutine.L$0 = object;
        return (Continuation<Unit>) (Continuation) replyListCoroutine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
        // Only the comment selects the flow; each run of this body starts a separate collection.
        Flow onEachFlow = FlowKt.onEach(
                VerticalCommentBottomSheet.fetchReplies(this.this$0, this.$comment),
                new VerticalReplyListCollector(this.this$0, this.$comment, this.$position, null)
        );
        // Cancelling the scope stops further onRepliesLoaded calls for this comment.
        FlowKt.launchIn(onEachFlow, coroutineScope);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((VerticalReplyListCoroutine) (Object) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public final VerticalCommentBottomSheet this$0;
    public final CommentInfo $comment;
    public final int $position;
}
