/*
 * Forwards each WidgetDetailState emitted by a flow to the activity's handleWidgetState.
 * TimelineCategoryVideoCoroutine gives one instance, built with a null continuation, to onEach;
 * that instance is not run itself, because each emission reaches invoke, which uses create to
 * build a new instance holding the activity and the value in L$0 and then runs invokeSuspend.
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
import state.WidgetDetailState;

@DebugMetadata(c = "com.miriria.feed.vertical.TimelineVerticalActivity$getCategoryVideo$1$1", f = "TimelineVerticalActivity.kt", l = {}, m = "invokeSuspend")
public final class TimelineCategoryVideoCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    // Holds the emitted value for one run; only create sets it.
    public Object L$0;

    public TimelineCategoryVideoCollector(TimelineVerticalActivity activity, Continuation<? super TimelineCategoryVideoCollector> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = activity;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        TimelineCategoryVideoCollector categoryVideoCollector = new TimelineCategoryVideoCollector(this.this$0, (Continuation) continuation);
        categoryVideoCollector.L$0 = value;
        return (Continuation<Unit>) (Continuation) categoryVideoCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        WidgetDetailState widgetDetailState = (WidgetDetailState) this.L$0;
        // Nothing here suspends, so the handler returns before the flow passes the next value to
        // this action.
        TimelineVerticalActivity.handleWidgetState(this.this$0, widgetDetailState);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object widgetDetailState, Object continuation) {
        return ((TimelineCategoryVideoCollector) (Object) create((WidgetDetailState) widgetDetailState, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public final TimelineVerticalActivity this$0;
}
