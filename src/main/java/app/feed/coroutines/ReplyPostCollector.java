/*
 * Handles each result from the reply-post request flow. ReplyPostCoroutine passes one instance of
 * this class to onEach as a template. For every emission, invoke has create build a new copy
 * holding that PostCommentResult, and invokeSuspend forwards it to onPostResult without
 * suspending.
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

@DebugMetadata(c = "com.miriria.feed.vertical.VerticalCommentBottomSheet$postReply$1$1", f = "VerticalCommentBottomSheet.kt", l = {}, m = "invokeSuspend")
public final class ReplyPostCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    // Value emitted for this run; create sets it, and it stays null on the template instance.
    public Object result;
    public final VerticalCommentBottomSheet sheet;

    public ReplyPostCollector(VerticalCommentBottomSheet verticalCommentBottomSheet, Continuation<? super ReplyPostCollector> continuation) {
        super(2, (Continuation) continuation);
        this.sheet = verticalCommentBottomSheet;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        ReplyPostCollector replyPostCollector = new ReplyPostCollector(this.sheet, (Continuation) continuation);
        replyPostCollector.result = obj;
        return (Continuation<Unit>) (Continuation) replyPostCollector;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // An emission that is not a PostCommentResult throws ClassCastException here, before
        // onPostResult runs.
        return ((ReplyPostCollector) (Object) this.create((PostCommentResult) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        // Replies share onPostResult with top-level comments, so that handler sees both kinds of
        // result.
        VerticalCommentBottomSheet.onPostResult(this.sheet, (PostCommentResult) this.result);
        return Unit.INSTANCE;
    }
}
