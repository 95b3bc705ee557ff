/*
 * Starts collecting the ProfileViewFragment's follow flow in a supplied CoroutineScope and sends
 * each result to a UserFollowCollector. invoke hands the scope to create, which builds a new
 * instance with the fragment and scope. invokeSuspend combines userFollowFlow with onEach and
 * launches it with launchIn. It returns Unit without suspending while the collection runs as a
 * separate job.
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
   c = "com.miriria.profile.fragment.ProfileViewFragment$userFollow$1",
   f = "ProfileViewFragment.kt",
   l = {},
   m = "invokeSuspend"
)
public final class UserFollowCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   // Set only by create and read by invokeSuspend, which casts it to CoroutineScope for launchIn.
   public Object scope;
   public final ProfileViewFragment fragment;

   public UserFollowCoroutine(ProfileViewFragment fragment, Continuation<? super UserFollowCoroutine> continuation) {
      super(2, (Continuation)continuation);
      this.fragment = fragment;
   }

   // Always runs s with Unit.INSTANCE as result, on a new instance from b, whatever continuation is
   // passed in.
   @Override
   public final Object invoke(Object scope, Object continuation) {
      return ((UserFollowCoroutine)(Object)this.create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Continuation<Unit> create(Object scope, Continuation<?> continuation) {
      // Copies the fragment so the new instance launches for the same fragment. The incoming
      // continuation goes to the superclass constructor.
      UserFollowCoroutine coroutine = new UserFollowCoroutine(this.fragment, (Continuation)continuation);
      coroutine.scope = scope;
      return (Continuation)coroutine;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      IntrinsicsKt.getCOROUTINE_SUSPENDED();
      // Rethrows a failure result, so nothing is launched.
      ResultKt.throwOnFailure(result);
      // Collects the flow in the scope, handing each value to the collector.
      FlowKt.launchIn(FlowKt.onEach(ProfileViewFragment.userFollowFlow(this.fragment), new UserFollowCollector(this.fragment, (Continuation)null)), (CoroutineScope)this.scope);
      // The Job is dropped, leaving only the scope's cancellation to stop collection.
      return Unit.INSTANCE;
   }
}
