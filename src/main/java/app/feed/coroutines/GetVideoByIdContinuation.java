/*
 * Starts collection of video details for the activity. invokeSuspend calls
 * TimelineVerticalActivity.fetchVideoDetail, which takes no request here, and attaches a
 * GetVideoByIdCollector with onEach. It then launches the result in the scope that create stored.
 * invokeSuspend returns Unit without waiting, and each value is later handled by the collector in
 * the launched coroutine.
 */
package app.feed.coroutines;

import com.miriria.feed.vertical.TimelineVerticalActivity;

@kotlin.coroutines.jvm.internal.DebugMetadata(
   c = "com.miriria.feed.vertical.TimelineVerticalActivity$getVideById$1",
   f = "TimelineVerticalActivity.kt",
   l = {},
   m = "invokeSuspend"
)
public final class GetVideoByIdContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
   // Set by create and read once by invokeSuspend. Cancelling this scope stops the launched
   // collection.
   public Object scope;
   public final TimelineVerticalActivity activity;

   public GetVideoByIdContinuation(TimelineVerticalActivity activity, kotlin.coroutines.Continuation<? super GetVideoByIdContinuation> completion) {
      super(2, (kotlin.coroutines.Continuation) completion);
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // The scope is cast before create runs. A non-scope argument fails with ClassCastException.
      return ((GetVideoByIdContinuation) (Object) this.create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
   }

   @Override
   public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object scope, kotlin.coroutines.Continuation<?> completion) {
      // Each run gets a new instance holding the activity, the completion and the scope.
      GetVideoByIdContinuation continuation = new GetVideoByIdContinuation(this.activity, (kotlin.coroutines.Continuation) completion);
      continuation.scope = scope;
      return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) continuation;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
      kotlin.ResultKt.throwOnFailure(result);
      kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) this.scope;
      kotlinx.coroutines.flow.MutableStateFlow videoDetailFlow = TimelineVerticalActivity.fetchVideoDetail(this.activity);
      // If the flow or the result of kotlinx.coroutines.flow.FlowKt.o is null, nothing is collected and the run returns
      // normally.
      if (videoDetailFlow != null) {
         // The collector is built with a null completion. onEach then makes one instance per value
         // through its create.
         kotlinx.coroutines.flow.Flow collectingFlow = kotlinx.coroutines.flow.FlowKt.onEach(videoDetailFlow, new GetVideoByIdCollector(this.activity, null));
         if (collectingFlow != null) {
            // The Job that launchIn returns is dropped, so cancelling depends on the scope.
            kotlinx.coroutines.flow.FlowKt.launchIn(collectingFlow, scope);
         }
      }

      return kotlin.Unit.INSTANCE;
   }
}
