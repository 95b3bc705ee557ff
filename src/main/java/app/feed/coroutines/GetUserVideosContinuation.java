/*
 * Starts collection of the profile flow for the activity. invokeSuspend calls
 * TimelineVerticalActivity.fetchProfile and attaches a GetUserVideosCollector with onEach. It then
 * launches the result in the scope that create stored. Unlike the other starters here, it captures
 * no request, only the activity. invokeSuspend returns Unit at once, while collection goes on in
 * its own coroutine under the scope.
 */
package app.feed.coroutines;

import com.miriria.feed.vertical.TimelineVerticalActivity;

@kotlin.coroutines.jvm.internal.DebugMetadata(
   c = "com.miriria.feed.vertical.TimelineVerticalActivity$getUserVideos$1",
   f = "TimelineVerticalActivity.kt",
   l = {},
   m = "invokeSuspend"
)
public final class GetUserVideosContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
   // Set by create and read once by invokeSuspend. Cancelling this scope stops the collection it
   // launches.
   public Object scope;
   public final TimelineVerticalActivity activity;

   public GetUserVideosContinuation(TimelineVerticalActivity activity, kotlin.coroutines.Continuation<? super GetUserVideosContinuation> completion) {
      super(2, (kotlin.coroutines.Continuation) completion);
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // The scope is cast before create runs. A non-scope argument fails with ClassCastException.
      return ((GetUserVideosContinuation) (Object) this.create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
   }

   @Override
   public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object scope, kotlin.coroutines.Continuation<?> completion) {
      // Each run gets a new instance that holds only the activity, the completion and the scope.
      GetUserVideosContinuation continuation = new GetUserVideosContinuation(this.activity, (kotlin.coroutines.Continuation) completion);
      continuation.scope = scope;
      return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) continuation;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
      kotlin.ResultKt.throwOnFailure(result);
      kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) this.scope;
      kotlinx.coroutines.flow.MutableStateFlow profileFlow = TimelineVerticalActivity.fetchProfile(this.activity);
      // The flow comes from fetchProfile. If it, or the result of kotlinx.coroutines.flow.FlowKt.o, is null, nothing is
      // collected and the run still ends normally.
      if (profileFlow != null) {
         // The collector is built with a null completion. onEach then makes one instance per value
         // through its create.
         kotlinx.coroutines.flow.Flow collectingFlow = kotlinx.coroutines.flow.FlowKt.onEach(profileFlow, new GetUserVideosCollector(this.activity, null));
         if (collectingFlow != null) {
            // The Job that launchIn returns is not kept, so only the scope can cancel this
            // collection.
            kotlinx.coroutines.flow.FlowKt.launchIn(collectingFlow, scope);
         }
      }

      return kotlin.Unit.INSTANCE;
   }
}
