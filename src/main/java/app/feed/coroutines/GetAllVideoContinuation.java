/*
 * Starts collection of discover videos for the activity. invokeSuspend calls
 * TimelineVerticalActivity.fetchDiscoverVideos with the captured DiscoverRequest and attaches a
 * GetAllVideoCollector with onEach. It then launches the result in the scope that create stored.
 * The collection runs in its own coroutine under that scope, so invokeSuspend returns Unit without
 * waiting for results. Every call to invoke works on a new instance holding the activity, request
 * and scope.
 */
package app.feed.coroutines;

import com.miriria.domain.entities.discover.DiscoverRequest;
import com.miriria.feed.vertical.TimelineVerticalActivity;

@kotlin.coroutines.jvm.internal.DebugMetadata(
   c = "com.miriria.feed.vertical.TimelineVerticalActivity$getAllVideo$1",
   f = "TimelineVerticalActivity.kt",
   l = {},
   m = "invokeSuspend"
)
public final class GetAllVideoContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
   // Set by create and read once by invokeSuspend as the scope to launch collection in. Cancelling
   // the scope ends the collection.
   public Object scope;
   public final TimelineVerticalActivity activity;
   // Passed unchanged to fetchDiscoverVideos, and copied into each new instance by create.
   public final DiscoverRequest request;

   public GetAllVideoContinuation(TimelineVerticalActivity activity, DiscoverRequest request, kotlin.coroutines.Continuation<? super GetAllVideoContinuation> completion) {
      super(2, (kotlin.coroutines.Continuation) completion);
      this.activity = activity;
      this.request = request;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // The scope is cast before create runs. A non-scope argument fails with ClassCastException.
      return ((GetAllVideoContinuation) (Object) this.create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
   }

   @Override
   public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object scope, kotlin.coroutines.Continuation<?> completion) {
      GetAllVideoContinuation continuation = new GetAllVideoContinuation(this.activity, this.request, (kotlin.coroutines.Continuation) completion);
      continuation.scope = scope;
      return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) continuation;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
      kotlin.ResultKt.throwOnFailure(result);
      kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) this.scope;
      kotlinx.coroutines.flow.MutableStateFlow discoverFlow = TimelineVerticalActivity.fetchDiscoverVideos(this.activity, this.request);
      // If fetchDiscoverVideos or kotlinx.coroutines.flow.FlowKt.o gives null, nothing is collected and the run ends
      // without error.
      if (discoverFlow != null) {
         // The collector is built with a null completion. onEach then makes one instance per value
         // through its create.
         kotlinx.coroutines.flow.Flow collectingFlow = kotlinx.coroutines.flow.FlowKt.onEach(discoverFlow, new GetAllVideoCollector(this.activity, null));
         if (collectingFlow != null) {
            // The Job that launchIn returns is dropped. Stopping this collection depends on
            // cancelling the scope.
            kotlinx.coroutines.flow.FlowKt.launchIn(collectingFlow, scope);
         }
      }

      return kotlin.Unit.INSTANCE;
   }
}
