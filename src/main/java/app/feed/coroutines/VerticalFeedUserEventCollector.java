/*
 * Sends each VideoUserEventResult emitted for a product event to the fragment's handleUserEvent.
 * VerticalFeedUserEventCoroutine passes one instance to onEach; per emission invoke uses create to
 * build a new instance holding the fragment and the result in L$0, then runs invokeSuspend, which
 * returns Unit without suspending.
 */
package app.feed.coroutines;

import com.miriria.feed.vertical.VerticalFeedFragment;
import app.result3.VideoUserEventResult;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.miriria.feed.vertical.VerticalFeedFragment$userEvent$1$1", f = "VerticalFeedFragment.kt", l = {}, m = "invokeSuspend")
public final class VerticalFeedUserEventCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    // The result being handled in this run; set by create.
    public Object L$0;

    public VerticalFeedUserEventCollector(VerticalFeedFragment fragment, Continuation<? super VerticalFeedUserEventCollector> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = fragment;
    }

    @Override
    public final Continuation<Unit> create(Object object, Continuation<?> continuation) {
        VerticalFeedUserEventCollector userEventCollector = new VerticalFeedUserEventCollector(this.this$0, (Continuation) continuation);
        userEventCollector.L$0 = object;
        return (Continuation<Unit>) (Continuation) userEventCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // invoke always supplies Unit, so this throws only if resumed with a failure.
        ResultKt.throwOnFailure(obj);
        VideoUserEventResult videoUserEventResult = (VideoUserEventResult) this.L$0;
        // Results are handled one at a time, in the order the flow emits them.
        VerticalFeedFragment.handleUserEvent(this.this$0, videoUserEventResult);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object videoUserEventResult, Object continuation) {
        return ((VerticalFeedUserEventCollector) (Object) create((VideoUserEventResult) videoUserEventResult, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public final VerticalFeedFragment this$0;
}
