/*
 * Passes each UserVideosState from the user-videos flow to ProfileViewFragment.updateUserVideos.
 * invoke, called by onEach, casts the value and runs a fresh instance from create, which stores
 * it. invokeSuspend then reads it back and updates the fragment without suspending.
 */
package app.profile.coroutines;

import com.miriria.profile.fragment.ProfileViewFragment;

import app.result5.UserVideosState;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(
   c = "com.miriria.profile.fragment.ProfileViewFragment$getUserVideos$1$1",
   f = "ProfileViewFragment.kt",
   l = {},
   m = "invokeSuspend"
)
public final class GetUserVideosCollector extends SuspendLambda implements Function2<Object, Object, Object> {
   // Per-emission state set by create. It is null on the template passed to onEach.
   public Object value;
   public final ProfileViewFragment fragment;

   public GetUserVideosCollector(ProfileViewFragment fragment, Continuation<? super GetUserVideosCollector> continuation) {
      super(2, (Continuation)continuation);
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object value, Object continuation) {
      // A value of another type throws here, and no update happens.
      return ((GetUserVideosCollector)(Object)this.create((UserVideosState)value, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
      GetUserVideosCollector collector = new GetUserVideosCollector(this.fragment, (Continuation)continuation);
      collector.value = value;
      return (Continuation)collector;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      IntrinsicsKt.getCOROUTINE_SUSPENDED();
      // Rethrows a failed result, so updateUserVideos is never called with it.
      ResultKt.throwOnFailure(result);
      UserVideosState state = (UserVideosState)this.value;
      com.miriria.profile.fragment.ProfileViewFragment.updateUserVideos(this.fragment, state);
      return Unit.INSTANCE;
   }
}
