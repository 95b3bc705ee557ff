package app.feed.coroutines;

import com.miriria.feed.vertical.TimelineVerticalActivity;
import state.HomeFeedState;

@kotlin.coroutines.jvm.internal.DebugMetadata(
   c = "com.miriria.feed.vertical.TimelineVerticalActivity$fetchMetaVideos$1$1",
   f = "TimelineVerticalActivity.kt",
   l = {},
   m = "invokeSuspend"
)
public final class FetchMetaVideosCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2 {
   public Object value;
   public final TimelineVerticalActivity activity;

   public FetchMetaVideosCollector(TimelineVerticalActivity activity, kotlin.coroutines.Continuation<? super FetchMetaVideosCollector> completion) {
      super(2, (kotlin.coroutines.Continuation) completion);
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      return ((FetchMetaVideosCollector) (Object) this.b((HomeFeedState) value, (kotlin.coroutines.Continuation) completion)).s(kotlin.Unit.a);
   }

   @Override
   public final kotlin.coroutines.Continuation<kotlin.Unit> b(Object value, kotlin.coroutines.Continuation<?> completion) {
      // A new collector per value keeps each value on its own instance. Only the activity is
      // shared.
      FetchMetaVideosCollector collector = new FetchMetaVideosCollector(this.activity, (kotlin.coroutines.Continuation) completion);
      collector.value = value;
      return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) collector;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.coroutines.intrinsics.IntrinsicsKt.e();
      kotlin.ResultKt.b(result);
      // A null value passes the casts in E and here.
      HomeFeedState it = (HomeFeedState) this.value;
      // Every value goes to handleDiscoverState without filtering, so that handler must cope with
      // null.
      TimelineVerticalActivity.handleDiscoverState(this.activity, it);
      return kotlin.Unit.a;
   }
}
