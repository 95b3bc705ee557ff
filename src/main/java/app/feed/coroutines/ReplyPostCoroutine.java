/*
 * Starts collecting the sheet's reply-post request flow in the scope passed to invoke. create
 * stores that scope, and invokeSuspend wraps the flow from postReplyRequest with onEach and
 * ReplyPostCollector before handing it to launchIn. Each PostCommentResult then reaches
 * onPostResult while the scope stays active. The body returns right after launching.
 */
package app.feed.coroutines;

import com.miriria.feed.vertical.VerticalCommentBottomSheet;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowKt;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.miriria.feed.vertical.VerticalCommentBottomSheet$postReply$1", f = "VerticalCommentBottomSheet.kt", l = {}, m = "invokeSuspend")
public final class ReplyPostCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Scope from invoke's first argument; launchIn starts the collection in it, so cancelling this
    // scope stops delivery.
    public Object scope;
    public final VerticalCommentBottomSheet sheet;

    public ReplyPostCoroutine(VerticalCommentBottomSheet verticalCommentBottomSheet, Continuation<? super ReplyPostCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.sheet = verticalCommentBottomSheet;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        ReplyPostCoroutine replyPostCoroutine = new ReplyPostCoroutine(this.sheet, (Continuation) continuation);
        replyPostCoroutine.scope = obj;
        return (Continuation<Unit>) (Continuation) replyPostCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((ReplyPostCoroutine) (Object) this.create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;

        // Each run calls postReplyRequest and launches its own collection, so two runs in one
        // scope collect twice; the collector gets a null continuation because onEach builds a new
        // instance per value.
        FlowKt.launchIn(FlowKt.onEach(VerticalCommentBottomSheet.postReplyRequest(this.sheet),
                new ReplyPostCollector(this.sheet, null)), coroutineScope);

        return Unit.INSTANCE;
    }
}
