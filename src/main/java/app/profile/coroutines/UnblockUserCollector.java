/*
 * Handles each CommonResponseResult from an unblock request flow. It calls handleUnblockEvent with
 * the fragment and the UserInfo of the user being unblocked. onEach calls invoke per value, and
 * invoke casts it while create builds a new instance carrying the fragment, user and value.
 * invokeSuspend makes the call without suspending.
 */
package app.profile.coroutines;

import com.miriria.domain.entities.feed.UserInfo;
import com.miriria.profile.fragment.BlockedAccountsFragment;

import app.results.CommonResponseResult;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(
   c = "com.miriria.profile.fragment.BlockedAccountsFragment$unblockUser$1$1",
   f = "BlockedAccountsFragment.kt",
   l = {},
   m = "invokeSuspend"
)
public final class UnblockUserCollector extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object value;
   public final BlockedAccountsFragment fragment;
   // Given by UnblockUserCoroutine and copied by create, so every response is handled against the
   // same user that requestUnblock was called for.
   public final UserInfo userInfo;

   public UnblockUserCollector(BlockedAccountsFragment fragment, UserInfo userInfo, Continuation<? super UnblockUserCollector> continuation) {
      super(2, (Continuation)continuation);
      this.fragment = fragment;
      this.userInfo = userInfo;
   }

   @Override
   public final Object invoke(Object value, Object continuation) {
      // Throws ClassCastException if the emitted value is not a CommonResponseResult.
      return ((UnblockUserCollector)(Object)this.create((CommonResponseResult)value, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
      UnblockUserCollector collector = new UnblockUserCollector(this.fragment, this.userInfo, (Continuation)continuation);
      collector.value = value;
      return (Continuation)collector;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      IntrinsicsKt.getCOROUTINE_SUSPENDED();
      // Rethrows a failed result, in which case handleUnblockEvent is not called.
      ResultKt.throwOnFailure(result);
      CommonResponseResult response = (CommonResponseResult)this.value;
      BlockedAccountsFragment.handleUnblockEvent(this.fragment, response, this.userInfo);
      return Unit.INSTANCE;
   }
}
