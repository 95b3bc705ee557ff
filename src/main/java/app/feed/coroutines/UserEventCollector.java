package app.feed.coroutines;

import com.miriria.feed.vertical.TimelineVerticalActivity;
import app.result3.VideoUserEventResult;

@kotlin.coroutines.jvm.internal.DebugMetadata(
   c = "com.miriria.feed.vertical.TimelineVerticalActivity$userEvent$1$1",
   f = "TimelineVerticalActivity.kt",
   l = {},
   m = "invokeSuspend"
)
public final class UserEventCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2 {
   public Object value;
   public final TimelineVerticalActivity activity;

   public UserEventCollector(TimelineVerticalActivity activity, kotlin.coroutines.Continuation<? super UserEventCollector> completion) {
      super(2, (kotlin.coroutines.Continuation) completion);
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      // Values must be VideoUserEventResult. Any other type fails this cast with
      // ClassCastException; null passes.
      return ((UserEventCollector) (Object) this.b((VideoUserEventResult) value, (kotlin.coroutines.Continuation) completion)).s(kotlin.Unit.a);
   }

   @Override
   public final kotlin.coroutines.Continuation<kotlin.Unit> b(Object value, kotlin.coroutines.Continuation<?> completion) {
      // A new collector per value keeps each value on its own instance. Only the activity is
      // shared.
      UserEventCollector collector = new UserEventCollector(this.activity, (kotlin.coroutines.Continuation) completion);
      collector.value = value;
      return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) collector;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.coroutines.intrinsics.IntrinsicsKt.e();
      kotlin.ResultKt.b(result);
      VideoUserEventResult it = (VideoUserEventResult) this.value;
      // Every value goes to handleGisEvent without filtering.
      TimelineVerticalActivity.handleGisEvent(this.activity, it);
      return kotlin.Unit.a;
   }
}
