/*
 * Sends an unblock request for one UserInfo and collects the resulting flow in the given
 * CoroutineScope. invoke passes the scope to create, which builds an instance with the fragment,
 * user and scope. invokeSuspend calls requestUnblock, attaches an UnblockUserCollector for the
 * same user via onEach, and starts it with launchIn. It returns Unit immediately while the
 * collection runs in the scope.
 */
package app.profile.coroutines;

import com.miriria.domain.entities.feed.UserInfo;
import com.miriria.profile.fragment.BlockedAccountsFragment;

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
   c = "com.miriria.profile.fragment.BlockedAccountsFragment$unblockUser$1",
   f = "BlockedAccountsFragment.kt",
   l = {},
   m = "invokeSuspend"
)
public final class UnblockUserCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object scope;
   public final BlockedAccountsFragment fragment;
   // The same UserInfo goes to requestUnblock and to the collector, which ties each response to
   // the user it was requested for.
   public final UserInfo userInfo;

   public UnblockUserCoroutine(BlockedAccountsFragment fragment, UserInfo userInfo, Continuation<? super UnblockUserCoroutine> continuation) {
      super(2, (Continuation)continuation);
      this.fragment = fragment;
      this.userInfo = userInfo;
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      // An argument that is not a CoroutineScope fails here with ClassCastException.
      return ((UnblockUserCoroutine)(Object)this.create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Continuation<Unit> create(Object scope, Continuation<?> continuation) {
      UnblockUserCoroutine coroutine = new UnblockUserCoroutine(this.fragment, this.userInfo, (Continuation)continuation);
      coroutine.scope = scope;
      return (Continuation)coroutine;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      IntrinsicsKt.getCOROUTINE_SUSPENDED();
      // With a failure result this throws before requestUnblock runs, so no request flow is built.
      ResultKt.throwOnFailure(result);
      // Collects the flow in the scope, handing each value to the collector.
      FlowKt.launchIn(FlowKt.onEach(
         BlockedAccountsFragment.requestUnblock(this.fragment, this.userInfo), new UnblockUserCollector(this.fragment, this.userInfo, (Continuation)null)
      ), (CoroutineScope)this.scope);
      // The launched Job is discarded, so the scope alone governs how long collection runs.
      return Unit.INSTANCE;
   }
}
