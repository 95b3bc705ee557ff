/*
 * Delivers each CommentsResult of a reply fetch to onRepliesLoaded, along with the parent comment
 * and its list position. The instance passed to onEach in VerticalReplyListCoroutine is not run
 * itself; on each emission invoke uses create to copy the sheet, comment and position into a new
 * instance holding the result in L$0, then runs invokeSuspend.
 */
package app.feed.coroutines;

import com.miriria.domain.entities.feed.comment.CommentInfo;
import com.miriria.feed.vertical.VerticalCommentBottomSheet;
import app.result3.CommentsResult;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.miriria.feed.vertical.VerticalCommentBottomSheet$getReplyList$1$1", f = "VerticalCommentBottomSheet.kt", l = {}, m = "invokeSuspend")
public final class VerticalReplyListCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    // The CommentsResult for this run, set by create.
    public Object L$0;

    public VerticalReplyListCollector(VerticalCommentBottomSheet bottomSheet, CommentInfo comment, int position, Continuation<? super VerticalReplyListCollector> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = bottomSheet;
        this.$comment = comment;
        // The position is an int fixed when the collector is built; a later change in the list's
        // order is not reflected in it.
        this.$position = position;
    }

    @Override
    public final Continuation<Unit> create(Object object, Continuation<?> continuation) {
        VerticalReplyListCollector replyListCollector = new VerticalReplyListCollector(this.this$0, this.$comment, this.$position, (Continuation) continuation);
        replyListCollector.L$0 = object;
        return (Continuation<Unit>) (Continuation) replyListCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        CommentsResult commentsResult = (CommentsResult) this.L$0;
        // Runs without suspending, so results are handled one at a time in emission order.
        VerticalCommentBottomSheet.onRepliesLoaded(this.this$0, commentsResult, this.$comment, this.$position);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object commentsResult, Object continuation) {
        return ((VerticalReplyListCollector) (Object) create((CommentsResult) commentsResult, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public final VerticalCommentBottomSheet this$0;
    public final CommentInfo $comment;
    public final int $position;
}
