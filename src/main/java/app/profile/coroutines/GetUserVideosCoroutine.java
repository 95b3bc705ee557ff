/*
 * Launches collection of the ProfileViewFragment's user-videos flow in a given scope, sending each
 * state to a GetUserVideosCollector. invoke casts the scope and runs a new instance from create.
 * invokeSuspend builds the onEach pipeline and starts it with launchIn. It then returns Unit at
 * once while collection runs as a separate job.
 */
package app.profile.coroutines;

import com.miriria.profile.fragment.ProfileViewFragment;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowKt;
import kotlin.jvm.functions.Function2;

@DebugMetadata(
   c = "com.miriria.profile.fragment.ProfileViewFragment$getUserVideos$1",
   f = "ProfileViewFragment.kt",
   l = {},
   m = "invokeSuspend"
)
public final class GetUserVideosCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   // Assigned only in create. invokeSuspend casts it to CoroutineScope for launchIn.
   public Object scope;
   public final ProfileViewFragment fragment;

   public GetUserVideosCoroutine(ProfileViewFragment fragment, Continuation<? super GetUserVideosCoroutine> continuation) {
      super(2, (Continuation)continuation);
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      // Every call yields a fresh instance, so calling it twice with one scope starts two
      // collections.
      return ((GetUserVideosCoroutine)(Object)this.create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Continuation<Unit> create(Object scope, Continuation<?> continuation) {
      GetUserVideosCoroutine coroutine = new GetUserVideosCoroutine(this.fragment, (Continuation)continuation);
      coroutine.scope = scope;
      return (Continuation)coroutine;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      IntrinsicsKt.getCOROUTINE_SUSPENDED();
      // Throws for a failure result before the flow is requested.
      ResultKt.throwOnFailure(result);
      // Collects the flow in the scope, handing each value to the collector.
      FlowKt.launchIn(FlowKt.onEach(ProfileViewFragment.userVideosFlow(this.fragment), new GetUserVideosCollector(this.fragment, (Continuation)null)), (CoroutineScope)this.scope);
      // No Job is kept, so stopping collection relies on the scope.
      return Unit.INSTANCE;
   }
}
