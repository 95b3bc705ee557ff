/*
 * Reports a click on a Product from a TimelineVerticalActivity by building a ProductEventRequest
 * and handing it to sendProductEvent. The product and the activity are fixed at construction.
 * create ignores its value argument and makes a new instance with the same two, so the coroutine
 * scope is never stored. invokeSuspend then runs straight through with no suspension.
 */
package app.feed.coroutines;

import com.miriria.domain.entities.feed.Product;
import com.miriria.domain.entities.feed.timeLine.ProductEventRequest;
import com.miriria.feed.vertical.TimelineVerticalActivity;
import config.AppConfig;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.miriria.feed.vertical.TimelineVerticalActivity$sendProductClickEvent$1", f = "TimelineVerticalActivity.kt", l = {}, m = "invokeSuspend")
public final class TimelineProductClickEvent extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final TimelineVerticalActivity this$0;
    // The clicked product. invokeSuspend reads its id, so it must not be null by then.
    public final Product $product;

    public TimelineProductClickEvent(final TimelineVerticalActivity this$0, final Product $product, final Continuation continuation) {
        super(2, continuation);
        this.this$0 = this$0;
        this.$product = $product;
    }

    @Override
    public final Object invoke(final CoroutineScope coroutineScope, final Continuation continuation) {
        return ((TimelineProductClickEvent) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) (new TimelineProductClickEvent(this.this$0, this.$product, completion));
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure($result);
        TimelineVerticalActivity activity = this.this$0;
        String id = this.$product.getId();
        // The event name is the value of AppConfig.EventType.PRODUCT_CLICK, so this coroutine only
        // ever reports click events.
        String eventName = AppConfig.EventType.PRODUCT_CLICK.getValue();
        // The product id is read twice and used for both the second and third arguments of the
        // request.
        ProductEventRequest request = new ProductEventRequest(eventName, this.$product.getId(), id);
        TimelineVerticalActivity.sendProductEvent(activity, request);
        return Unit.INSTANCE;
    }
}
