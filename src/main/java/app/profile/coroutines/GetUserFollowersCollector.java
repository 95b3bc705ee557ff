/*
 * Feeds each UserFollowersResult from the followers flow to FollowerFragment.applyFollowersState.
 * onEach calls invoke per value, and invoke casts it while create builds a new instance holding
 * the fragment and value. invokeSuspend applies it without suspending, so values are applied one
 * by one in emission order.
 */
package app.profile.coroutines;

import app.di8.FollowerFragment;

import app.result5.UserFollowersResult;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(
   c = "com.miriria.profile.fragment.FollowerFragment$getUserFollowers$1$1",
   f = "FollowerFragment.kt",
   l = {},
   m = "invokeSuspend"
)
public final class GetUserFollowersCollector extends SuspendLambda implements Function2<Object, Object, Object> {
   // Stays null on the template instance; only instances made by create carry a value.
   public Object value;
   public final FollowerFragment fragment;

   public GetUserFollowersCollector(FollowerFragment fragment, Continuation<? super GetUserFollowersCollector> continuation) {
      super(2, (Continuation)continuation);
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object value, Object continuation) {
      // Throws ClassCastException for a value that is not a UserFollowersResult.
      return ((GetUserFollowersCollector)(Object)this.create((UserFollowersResult)value, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
      GetUserFollowersCollector collector = new GetUserFollowersCollector(this.fragment, (Continuation)continuation);
      collector.value = value;
      return (Continuation)collector;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      IntrinsicsKt.getCOROUTINE_SUSPENDED();
      // When resumed with a failure, this throws the failure's exception before
      // applyFollowersState runs.
      ResultKt.throwOnFailure(result);
      UserFollowersResult followers = (UserFollowersResult)this.value;
      FollowerFragment.applyFollowersState(this.fragment, followers);
      return Unit.INSTANCE;
   }
}
