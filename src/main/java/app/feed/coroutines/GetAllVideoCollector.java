/*
 * Handles one value from the discover-video flow that GetAllVideoContinuation starts. create
 * stores each value on a fresh instance. invokeSuspend casts the value to SearchState and passes
 * it to TimelineVerticalActivity.handleVideoFeedState. The run then returns Unit.
 */
package app.feed.coroutines;

import com.miriria.feed.vertical.TimelineVerticalActivity;
import viewstate.SearchState;

@kotlin.coroutines.jvm.internal.DebugMetadata(
   c = "com.miriria.feed.vertical.TimelineVerticalActivity$getAllVideo$1$1",
   f = "TimelineVerticalActivity.kt",
   l = {},
   m = "invokeSuspend"
)
public final class GetAllVideoCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
   // Set by create for one run and read once by invokeSuspend.
   public Object value;
   public final TimelineVerticalActivity activity;

   public GetAllVideoCollector(TimelineVerticalActivity activity, kotlin.coroutines.Continuation<? super GetAllVideoCollector> completion) {
      super(2, (kotlin.coroutines.Continuation) completion);
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      // The value is cast to SearchState before create is called. A value of another type fails
      // here with ClassCastException, while null passes the cast.
      return ((GetAllVideoCollector) (Object) this.create((SearchState) value, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
   }

   @Override
   public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
      // A new instance per value keeps the instance made with a null completion free of per-value
      // state.
      GetAllVideoCollector collector = new GetAllVideoCollector(this.activity, (kotlin.coroutines.Continuation) completion);
      collector.value = value;
      return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) collector;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
      kotlin.ResultKt.throwOnFailure(result);
      // handleVideoFeedState gets whatever was stored, including null.
      SearchState it = (SearchState) this.value;
      TimelineVerticalActivity.handleVideoFeedState(this.activity, it);
      return kotlin.Unit.INSTANCE;
   }
}
