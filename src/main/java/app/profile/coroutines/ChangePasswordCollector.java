/*
 * Applies each ChangePasswordResult from the change-password flow to the ChangePasswordFragment.
 * onEach calls invoke per value, and invoke casts it and runs a fresh instance built by create.
 * invokeSuspend then hands the value to renderState. Nothing suspends, so renderState finishes for
 * one value before the flow continues.
 */
package app.profile.coroutines;

import com.miriria.profile.fragment.ChangePasswordFragment;

import app.states.ChangePasswordResult;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(
   c = "com.miriria.profile.fragment.ChangePasswordFragment$changePassword$1$1",
   f = "ChangePasswordFragment.kt",
   l = {},
   m = "invokeSuspend"
)
public final class ChangePasswordCollector extends SuspendLambda implements Function2<Object, Object, Object> {
   // Written only in create. It stays null on the template instance that ChangePasswordCoroutine
   // passes to onEach.
   public Object value;
   public final ChangePasswordFragment fragment;

   public ChangePasswordCollector(ChangePasswordFragment fragment, Continuation<? super ChangePasswordCollector> continuation) {
      super(2, (Continuation)continuation);
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object value, Object continuation) {
      // Each emission gets its own instance, so one value never overwrites another's field.
      return ((ChangePasswordCollector)(Object)this.create((ChangePasswordResult)value, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
      ChangePasswordCollector collector = new ChangePasswordCollector(this.fragment, (Continuation)continuation);
      collector.value = value;
      return (Continuation)collector;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      IntrinsicsKt.getCOROUTINE_SUSPENDED();
      // With a failed result this throws, and renderState is skipped.
      ResultKt.throwOnFailure(result);
      ChangePasswordResult response = (ChangePasswordResult)this.value;
      com.miriria.profile.fragment.ChangePasswordFragment.renderState(this.fragment, response);
      return Unit.INSTANCE;
   }
}
