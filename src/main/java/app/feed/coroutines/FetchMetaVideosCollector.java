/*
 * Handles one value from the meta-info flow that FetchMetaVideosContinuation starts. create stores
 * each value on a fresh instance. invokeSuspend casts the value to HomeFeedState and passes it to
 * TimelineVerticalActivity.handleDiscoverState. The run then returns Unit.
 */
package app.feed.coroutines;

import com.miriria.feed.vertical.TimelineVerticalActivity;
import state.HomeFeedState;

@kotlin.coroutines.jvm.internal.DebugMetadata(
   c = "com.miriria.feed.vertical.TimelineVerticalActivity$fetchMetaVideos$1$1",
   f = "TimelineVerticalActivity.kt",
   l = {},
   m = "invokeSuspend"
)
public final class FetchMetaVideosCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
   // Set by create for one run and read once by invokeSuspend.
   public Object value;
   public final TimelineVerticalActivity activity;

   public FetchMetaVideosCollector(TimelineVerticalActivity activity, kotlin.coroutines.Continuation<? super FetchMetaVideosCollector> completion) {
      super(2, (kotlin.coroutines.Continuation) completion);
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      // The value is cast to HomeFeedState before create is called. A value of another type fails
      // here with ClassCastException, while null passes the cast.
      return ((FetchMetaVideosCollector) (Object) this.create((HomeFeedState) value, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
   }

   @Override
   public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
      // A new instance per value keeps the instance made with a null completion free of per-value
      // state.
      FetchMetaVideosCollector collector = new FetchMetaVideosCollector(this.activity, (kotlin.coroutines.Continuation) completion);
      collector.value = value;
      return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) collector;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
      kotlin.ResultKt.throwOnFailure(result);
      // handleDiscoverState gets whatever was stored, including null.
      HomeFeedState it = (HomeFeedState) this.value;
      TimelineVerticalActivity.handleDiscoverState(this.activity, it);
      return kotlin.Unit.INSTANCE;
   }
}
