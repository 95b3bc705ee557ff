/*
 * Starts watching widget data for one category. fetchWidget supplies a state flow for the stored
 * categoryId, and each value goes through TimelineCategoryVideoCollector to the activity. launchIn
 * starts collection as a separate coroutine in the scope held in L$0, so invokeSuspend returns at
 * once and collection lasts until that scope is cancelled.
 */
package app.feed.coroutines;

import com.miriria.feed.vertical.TimelineVerticalActivity;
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

@DebugMetadata(c = "com.miriria.feed.vertical.TimelineVerticalActivity$getCategoryVideo$1", f = "TimelineVerticalActivity.kt", l = {}, m = "invokeSuspend")
public final class TimelineCategoryVideoCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Receives the CoroutineScope passed to invoke, copied in by create.
    public Object L$0;

    public TimelineCategoryVideoCoroutine(TimelineVerticalActivity activity, String categoryId, Continuation<? super TimelineCategoryVideoCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = activity;
        // The category id is copied into every instance create makes, so each run asks for the
        // same category.
        this.$categoryId = categoryId;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        TimelineCategoryVideoCoroutine categoryVideoCoroutine = new TimelineCategoryVideoCoroutine(this.this$0, this.$categoryId, (Continuation) continuation);
        categoryVideoCoroutine.L$0 = value;
        return (Continuation<Unit>) (Continuation) categoryVideoCoroutine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
        kotlinx.coroutines.flow.MutableStateFlow sourceFlow = TimelineVerticalActivity.fetchWidget(this.this$0, this.$categoryId);
        // When fetchWidget returns null, no collection starts and the coroutine simply ends with
        // Unit.
        if (sourceFlow != null) {
            Flow onEachFlow = FlowKt.onEach(
                    sourceFlow,
                    new TimelineCategoryVideoCollector(this.this$0, null)
            );
            if (onEachFlow != null) {
                // Each run of this body launches its own collection, so running it twice starts
                // two collectors.
                FlowKt.launchIn(onEachFlow, coroutineScope);
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((TimelineCategoryVideoCoroutine) (Object) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public final TimelineVerticalActivity this$0;
    public final String $categoryId;
}
