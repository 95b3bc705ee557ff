/*
 * Starts collection of the activity's meta-info data. invokeSuspend calls
 * TimelineVerticalActivity.fetchMetaInfo with the captured MetaInfoRequest and attaches a
 * FetchMetaVideosCollector with onEach. It then launches the result in the scope that create
 * stored. Collection runs in its own coroutine under that scope, so invokeSuspend returns Unit at
 * once without waiting for any emission.
 */
package app.feed.coroutines;

import com.miriria.domain.entities.feed.timeLine.MetaInfoRequest;
import com.miriria.feed.vertical.TimelineVerticalActivity;

@kotlin.coroutines.jvm.internal.DebugMetadata(
   c = "com.miriria.feed.vertical.TimelineVerticalActivity$fetchMetaVideos$1",
   f = "TimelineVerticalActivity.kt",
   l = {},
   m = "invokeSuspend"
)
public final class FetchMetaVideosContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
   // Scope that the collecting coroutine is launched in. Cancelling the scope also stops the
   // collection.
   public Object scope;
   public final TimelineVerticalActivity activity;
   // Passed unchanged to fetchMetaInfo on every run, and copied into each new instance by create.
   public final MetaInfoRequest request;

   public FetchMetaVideosContinuation(TimelineVerticalActivity activity, MetaInfoRequest request, kotlin.coroutines.Continuation<? super FetchMetaVideosContinuation> completion) {
      super(2, (kotlin.coroutines.Continuation) completion);
      this.activity = activity;
      this.request = request;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // The scope is cast before create runs. A non-scope argument fails with ClassCastException.
      return ((FetchMetaVideosContinuation) (Object) this.create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
   }

   @Override
   public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object scope, kotlin.coroutines.Continuation<?> completion) {
      FetchMetaVideosContinuation continuation = new FetchMetaVideosContinuation(this.activity, this.request, (kotlin.coroutines.Continuation) completion);
      continuation.scope = scope;
      return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) continuation;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
      kotlin.ResultKt.throwOnFailure(result);
      kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) this.scope;
      kotlinx.coroutines.flow.MutableStateFlow metaInfoFlow = TimelineVerticalActivity.fetchMetaInfo(this.activity, this.request);
      // If fetchMetaInfo returns null, nothing is collected and the run still ends with Unit.
      if (metaInfoFlow != null) {
         kotlinx.coroutines.flow.Flow collectingFlow = kotlinx.coroutines.flow.FlowKt.onEach(metaInfoFlow, new FetchMetaVideosCollector(this.activity, null));
         if (collectingFlow != null) {
            // The Job that launchIn returns is not kept. Only the scope can cancel this
            // collection.
            kotlinx.coroutines.flow.FlowKt.launchIn(collectingFlow, scope);
         }
      }

      return kotlin.Unit.INSTANCE;
   }
}
