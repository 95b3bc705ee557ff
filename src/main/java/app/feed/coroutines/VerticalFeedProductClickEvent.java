/*
 * Reports a click on a Product from a VerticalFeedFragment. invokeSuspend builds a
 * ProductEventRequest named after AppConfig.EventType.PRODUCT_CLICK and passes it, with the
 * fragment, to sendProductEvent. The fragment and product are fixed at construction. create
 * ignores its value argument, so the coroutine scope is not stored, and the body has no suspension
 * point.
 */
package app.feed.coroutines;

import com.miriria.domain.entities.feed.Product;
import com.miriria.domain.entities.feed.timeLine.ProductEventRequest;
import com.miriria.feed.vertical.VerticalFeedFragment;
import config.AppConfig;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.miriria.feed.vertical.VerticalFeedFragment$sendProductClickEvent$1", f = "VerticalFeedFragment.kt", l = {}, m = "invokeSuspend")
public final class VerticalFeedProductClickEvent extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final VerticalFeedFragment this$0;
    // The clicked product. invokeSuspend calls getId on it twice, so it must be non-null.
    public final Product $product;

    public VerticalFeedProductClickEvent(final VerticalFeedFragment this$0, final Product $product, final Continuation continuation) {
        super(2, continuation);
        this.this$0 = this$0;
        this.$product = $product;
    }

    @Override
    public final Object invoke(final CoroutineScope coroutineScope, final Continuation continuation) {
        return ((VerticalFeedProductClickEvent) (Object) this.create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(final Object o, final Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new VerticalFeedProductClickEvent(this.this$0, this.$product, continuation);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(o);
        final String id = this.$product.getId();
        final String eventName = AppConfig.EventType.PRODUCT_CLICK.getValue();
        // The same product id fills both the second and third arguments of the request. For
        // example, a product with id p1 gives a request with p1 in both places.
        VerticalFeedFragment.sendProductEvent(this.this$0, new ProductEventRequest(eventName, this.$product.getId(), id));
        return Unit.INSTANCE;
    }
}
