/*
 * Handles each AboutUsInfoResult from the terms flow by passing it, with the held WebViewFragment,
 * to applyTermsState. onEach invokes it per value, and invoke casts the value and runs a fresh
 * instance from create that carries it. invokeSuspend applies it without suspending, so values are
 * handled in emission order.
 */
package app.profile.coroutines;

import com.miriria.profile.fragment.WebViewFragment;

import app.result3.AboutUsInfoResult;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(
   c = "com.miriria.profile.fragment.WebViewFragment$termCondition$1$1",
   f = "WebViewFragment.kt",
   l = {},
   m = "invokeSuspend"
)
public final class TermConditionCollector extends SuspendLambda implements Function2<Object, Object, Object> {
   // Only create writes this; the template instance for onEach leaves it null.
   public Object value;
   public final WebViewFragment fragment;

   public TermConditionCollector(WebViewFragment fragment, Continuation<? super TermConditionCollector> continuation) {
      super(2, (Continuation)continuation);
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object value, Object continuation) {
      // A value of any other type throws here, before applyTermsState runs.
      return ((TermConditionCollector)(Object)this.create((AboutUsInfoResult)value, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
      TermConditionCollector collector = new TermConditionCollector(this.fragment, (Continuation)continuation);
      collector.value = value;
      return (Continuation)collector;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      IntrinsicsKt.getCOROUTINE_SUSPENDED();
      // Throws the failure's exception when resumed with a failed result.
      ResultKt.throwOnFailure(result);
      AboutUsInfoResult terms = (AboutUsInfoResult)this.value;
      com.miriria.profile.fragment.WebViewFragment.applyTermsState(this.fragment, terms);
      return Unit.INSTANCE;
   }
}
