/*
 * Obtains a flow for one ProductEventRequest from getProductEventFlow and routes each
 * VideoUserEventResult to handleUserEvent via VerticalFeedUserEventCollector. launchIn runs the
 * collection in the scope given to invoke, and invokeSuspend returns Unit as soon as the
 * collection is launched.
 */
package app.feed.coroutines;

import com.miriria.domain.entities.feed.timeLine.ProductEventRequest;
import com.miriria.feed.vertical.VerticalFeedFragment;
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

@DebugMetadata(c = "com.miriria.feed.vertical.VerticalFeedFragment$userEvent$1", f = "VerticalFeedFragment.kt", l = {}, m = "invokeSuspend")
public final class VerticalFeedUserEventCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // The CoroutineScope from invoke, set by create.
    public Object L$0;

    public VerticalFeedUserEventCoroutine(VerticalFeedFragment fragment, ProductEventRequest request, Continuation<? super VerticalFeedUserEventCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = fragment;
        // The same request object is reused by every instance create makes from this one.
        this.$request = request;
    }

    @Override
    public final Continuation<Unit> create(Object object, Continuation<?> continuation) {
        VerticalFeedUserEventCoroutine userEventCoroutine = new VerticalFeedUserEventCoroutine(this.this$0, this.$request, (Continuation) continuation);
        userEventCoroutine.L$0 = object;
        return (Continuation<Unit>) (Continuation) userEventCoroutine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
        // The request is passed as stored; each run of this body asks for a new flow and starts
        // its own collection.
        Flow onEachFlow = FlowKt.onEach(
                VerticalFeedFragment.getProductEventFlow(this.this$0, this.$request),
                new VerticalFeedUserEventCollector(this.this$0, null)
        );
        // Results arriving after the scope is cancelled are not handled.
        FlowKt.launchIn(onEachFlow, coroutineScope);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((VerticalFeedUserEventCoroutine) (Object) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public final VerticalFeedFragment this$0;
    public final ProductEventRequest $request;
}
