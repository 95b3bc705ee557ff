/*
 * Passes each CommentsResult from the comment flow to the bottom sheet's onCommentsState.
 * VerticalCommentDataCoroutine hands one instance to onEach; every emission goes through invoke,
 * which uses create to make a new instance holding the sheet and the result in L$0 and runs it to
 * completion at once.
 */
package app.feed.coroutines;

import com.miriria.feed.vertical.VerticalCommentBottomSheet;
import app.result3.CommentsResult;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.miriria.feed.vertical.VerticalCommentBottomSheet$getCommentData$1$1", f = "VerticalCommentBottomSheet.kt", l = {}, m = "invokeSuspend")
public final class VerticalCommentDataCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    // The CommentsResult for the current run; set by create.
    public Object L$0;

    public VerticalCommentDataCollector(VerticalCommentBottomSheet bottomSheet, Continuation<? super VerticalCommentDataCollector> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = bottomSheet;
    }

    @Override
    public final Continuation<Unit> create(Object object, Continuation<?> continuation) {
        VerticalCommentDataCollector commentDataCollector = new VerticalCommentDataCollector(this.this$0, (Continuation) continuation);
        commentDataCollector.L$0 = object;
        return (Continuation<Unit>) (Continuation) commentDataCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Throws only when the resume result is a failure; invoke passes Unit.
        ResultKt.throwOnFailure(obj);
        CommentsResult commentsResult = (CommentsResult) this.L$0;
        // Called once per emitted result, in emission order, before the next result is taken.
        VerticalCommentBottomSheet.onCommentsState(this.this$0, commentsResult);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object commentsResult, Object continuation) {
        return ((VerticalCommentDataCollector) (Object) create((CommentsResult) commentsResult, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public final VerticalCommentBottomSheet this$0;
}
