/*
 * Handles one value from the product-event flow that UserEventContinuation starts. create stores
 * each value on a fresh instance. invokeSuspend casts the value to VideoUserEventResult and passes
 * it to TimelineVerticalActivity.handleGisEvent. The run then returns Unit.
 */
package app.feed.coroutines;

import com.miriria.feed.vertical.TimelineVerticalActivity;
import app.result3.VideoUserEventResult;

@kotlin.coroutines.jvm.internal.DebugMetadata(
   c = "com.miriria.feed.vertical.TimelineVerticalActivity$userEvent$1$1",
   f = "TimelineVerticalActivity.kt",
   l = {},
   m = "invokeSuspend"
)
public final class UserEventCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
   // Set by create for one run and read once by invokeSuspend.
   public Object value;
   public final TimelineVerticalActivity activity;

   public UserEventCollector(TimelineVerticalActivity activity, kotlin.coroutines.Continuation<? super UserEventCollector> completion) {
      super(2, (kotlin.coroutines.Continuation) completion);
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      // The value is cast to VideoUserEventResult before create is called. A value of another type
      // fails here with ClassCastException, while null passes the cast.
      return ((UserEventCollector) (Object) this.create((VideoUserEventResult) value, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
   }

   @Override
   public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
      // A new instance per value keeps the instance made with a null completion free of per-value
      // state.
      UserEventCollector collector = new UserEventCollector(this.activity, (kotlin.coroutines.Continuation) completion);
      collector.value = value;
      return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) collector;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
      kotlin.ResultKt.throwOnFailure(result);
      // handleGisEvent gets whatever was stored, including null.
      VideoUserEventResult it = (VideoUserEventResult) this.value;
      TimelineVerticalActivity.handleGisEvent(this.activity, it);
      return kotlin.Unit.INSTANCE;
   }
}
