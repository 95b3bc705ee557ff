/*
 * Begins collecting a FollowerFragment's followers flow in a supplied CoroutineScope. invoke
 * passes the scope to create, which returns a new instance holding the fragment and scope.
 * invokeSuspend joins getUserFollowersFlow to a GetUserFollowersCollector with onEach and launches
 * it with launchIn. It returns Unit immediately, and collection continues in the scope until the
 * flow ends or fails, or the scope is cancelled.
 */
package app.profile.coroutines;

import app.di8.FollowerFragment;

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
   c = "com.miriria.profile.fragment.FollowerFragment$getUserFollowers$1",
   f = "FollowerFragment.kt",
   l = {},
   m = "invokeSuspend"
)
public final class GetUserFollowersCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   // Must hold a CoroutineScope by the time invokeSuspend runs, since it is cast there for
   // launchIn.
   public Object scope;
   public final FollowerFragment fragment;

   public GetUserFollowersCoroutine(FollowerFragment fragment, Continuation<? super GetUserFollowersCoroutine> continuation) {
      super(2, (Continuation)continuation);
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return ((GetUserFollowersCoroutine)(Object)this.create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Continuation<Unit> create(Object scope, Continuation<?> continuation) {
      GetUserFollowersCoroutine coroutine = new GetUserFollowersCoroutine(this.fragment, (Continuation)continuation);
      coroutine.scope = scope;
      return (Continuation)coroutine;
   }

   // E always calls this with Unit.INSTANCE as result.
   @Override
   public final Object invokeSuspend(Object result) {
      IntrinsicsKt.getCOROUTINE_SUSPENDED();
      // Any failure passed as result is rethrown, so no collection starts.
      ResultKt.throwOnFailure(result);
      // Collects the flow in the scope, handing each value to the collector.
      FlowKt.launchIn(FlowKt.onEach(FollowerFragment.getUserFollowersFlow(this.fragment), new GetUserFollowersCollector(this.fragment, (Continuation)null)), (CoroutineScope)this.scope);
      // The Job from launchIn is dropped, so this coroutine keeps no handle on the collection.
      return Unit.INSTANCE;
   }
}
