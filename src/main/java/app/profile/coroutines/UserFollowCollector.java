/*
 * Passes each UserFollowResult from the follow flow to ProfileViewFragment.handleUserFollow.
 * onEach calls invoke for every value, and invoke casts it while create makes a new instance
 * storing it with the fragment. invokeSuspend reads the value back and hands it on without
 * suspending.
 */
package app.profile.coroutines;

import com.miriria.profile.fragment.ProfileViewFragment;

import app.result3.UserFollowResult;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(
   c = "com.miriria.profile.fragment.ProfileViewFragment$userFollow$1$1",
   f = "ProfileViewFragment.kt",
   l = {},
   m = "invokeSuspend"
)
public final class UserFollowCollector extends SuspendLambda implements Function2<Object, Object, Object> {
   // Only create assigns this; the template instance given to onEach keeps it null.
   public Object value;
   public final ProfileViewFragment fragment;

   public UserFollowCollector(ProfileViewFragment fragment, Continuation<? super UserFollowCollector> continuation) {
      super(2, (Continuation)continuation);
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object value, Object continuation) {
      // Any value that is not a UserFollowResult throws here.
      return ((UserFollowCollector)(Object)this.create((UserFollowResult)value, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
      UserFollowCollector collector = new UserFollowCollector(this.fragment, (Continuation)continuation);
      collector.value = value;
      return (Continuation)collector;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      IntrinsicsKt.getCOROUTINE_SUSPENDED();
      // A failed result throws before handleUserFollow is reached.
      ResultKt.throwOnFailure(result);
      UserFollowResult followResult = (UserFollowResult)this.value;
      com.miriria.profile.fragment.ProfileViewFragment.handleUserFollow(this.fragment, followResult);
      return Unit.INSTANCE;
   }
}
