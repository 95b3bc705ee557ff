/*
 * Starts listening for comment-by-id results of a VerticalCommentBottomSheet inside the coroutine
 * scope passed to invoke. create copies the sheet into a new instance and stores the scope.
 * invokeSuspend joins the flow from getCommentByIdFlow with a CommentSheetVariableCollector
 * through onEach and launches it, so each result reaches onCommentByIdState while this coroutine
 * itself finishes at once.
 */
package app.feed.coroutines;

import com.miriria.feed.vertical.VerticalCommentBottomSheet;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowKt;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.miriria.feed.vertical.VerticalCommentBottomSheet$initVariable$2", f = "VerticalCommentBottomSheet.kt", l = {}, m = "invokeSuspend")
public final class CommentSheetVariableInitializer extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    // Holds the CoroutineScope passed to create. This is the scope the collection is launched in,
    // so it decides how long that collection lasts.
    public Object scope;
    public final VerticalCommentBottomSheet this$0;

    public CommentSheetVariableInitializer(final VerticalCommentBottomSheet verticalCommentBottomSheet, final Continuation continuation) {
        super(2, continuation);
        this.this$0 = verticalCommentBottomSheet;
    }

    @Override
    public final Object invoke(final CoroutineScope coroutineScope, final Continuation continuation) {
        return ((CommentSheetVariableInitializer) (Object) this.create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(final Object o, final Continuation<?> continuation) {
        final CommentSheetVariableInitializer commentSheetVariableInitializer = new CommentSheetVariableInitializer(this.this$0, continuation);
        commentSheetVariableInitializer.scope = o;
        return (Continuation<Unit>) (Continuation) commentSheetVariableInitializer;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(o);
        final CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        // The returned Job is dropped, so collection stops only when the flow completes or that
        // scope is cancelled. Running this again starts a second, independent collection.
        FlowKt.launchIn(FlowKt.onEach(VerticalCommentBottomSheet.getCommentByIdFlow(this.this$0), new CommentSheetVariableCollector(this.this$0, null)), coroutineScope);
        return Unit.INSTANCE;
    }
}
