/*
 * Handles each result from the comment-post request flow. CommentPostCoroutine passes one instance
 * of this class to onEach as a template. For every emission, invoke has create build a new copy
 * holding that PostCommentResult, and invokeSuspend forwards it to the sheet's onPostResult
 * without suspending.
 */
package app.feed.coroutines;

import com.miriria.feed.vertical.VerticalCommentBottomSheet;

import app.result3.PostCommentResult;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.miriria.feed.vertical.VerticalCommentBottomSheet$postComment$1$1", f = "VerticalCommentBottomSheet.kt", l = {}, m = "invokeSuspend")
public final class CommentPostCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    // Value emitted for this run; create sets it, and it stays null on the template instance.
    public Object result;
    public final VerticalCommentBottomSheet sheet;

    public CommentPostCollector(VerticalCommentBottomSheet verticalCommentBottomSheet, Continuation<? super CommentPostCollector> continuation) {
        super(2, (Continuation) continuation);
        this.sheet = verticalCommentBottomSheet;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        CommentPostCollector commentPostCollector = new CommentPostCollector(this.sheet, (Continuation) continuation);
        commentPostCollector.result = obj;
        return (Continuation<Unit>) (Continuation) commentPostCollector;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // An emission that is not a PostCommentResult throws ClassCastException here, before
        // onPostResult is reached.
        return ((CommentPostCollector) (Object) this.create((PostCommentResult) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        // Comments and replies both end in this same onPostResult handler.
        VerticalCommentBottomSheet.onPostResult(this.sheet, (PostCommentResult) this.result);
        return Unit.INSTANCE;
    }
}
