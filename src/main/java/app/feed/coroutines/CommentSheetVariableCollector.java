/*
 * Handles each CommentResult that the comment-by-id flow of a VerticalCommentBottomSheet emits by
 * passing it, with the sheet, to onCommentByIdState. CommentSheetVariableInitializer attaches it
 * through onEach. Each emission goes through invoke, which uses create to make a new instance
 * holding that value in scope before invokeSuspend runs, so emissions share no state besides the
 * sheet reference.
 */
package app.feed.coroutines;

import app.result3.CommentResult;
import com.miriria.feed.vertical.VerticalCommentBottomSheet;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.miriria.feed.vertical.VerticalCommentBottomSheet$initVariable$2$1", f = "VerticalCommentBottomSheet.kt", l = {}, m = "invokeSuspend")
public final class CommentSheetVariableCollector extends SuspendLambda implements Function2<CommentResult, Continuation<? super Unit>, Object> {
    // Set only by create. It holds the emitted CommentResult, not a coroutine scope, and
    // invokeSuspend casts it to CommentResult.
    public Object scope;
    public final VerticalCommentBottomSheet this$0;

    public CommentSheetVariableCollector(final VerticalCommentBottomSheet verticalCommentBottomSheet, final Continuation continuation) {
        super(2, continuation);
        this.this$0 = verticalCommentBottomSheet;
    }

    @Override
    public final Object invoke(final CommentResult commentResult, final Continuation continuation) {
        return ((CommentSheetVariableCollector) (Object) this.create(commentResult, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(final Object o, final Continuation<?> continuation) {
        final CommentSheetVariableCollector commentSheetVariableCollector = new CommentSheetVariableCollector(this.this$0, continuation);
        commentSheetVariableCollector.scope = o;
        return (Continuation<Unit>) (Continuation) commentSheetVariableCollector;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Rethrows if the resume value is a failed Result. Through invoke that value is always
        // Unit.INSTANCE, so it does not throw on that path.
        ResultKt.throwOnFailure(o);
        VerticalCommentBottomSheet.onCommentByIdState(this.this$0, (CommentResult) this.scope);
        return Unit.INSTANCE;
    }
}
