/*
 * Launches the WebViewFragment's terms flow in a supplied CoroutineScope and routes each value to
 * a TermConditionCollector. invoke gives the scope to create, which builds a new instance with the
 * fragment and scope. invokeSuspend composes termsFlow with onEach and starts it through launchIn.
 * It returns Unit without suspending and leaves the collection running in the scope.
 */
package app.profile.coroutines;

import com.miriria.profile.fragment.WebViewFragment;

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
   c = "com.miriria.profile.fragment.WebViewFragment$termCondition$1",
   f = "WebViewFragment.kt",
   l = {},
   m = "invokeSuspend"
)
public final class TermConditionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   // Holds the scope from create. It must be a CoroutineScope, because invokeSuspend casts it.
   public Object scope;
   public final WebViewFragment fragment;

   public TermConditionCoroutine(WebViewFragment fragment, Continuation<? super TermConditionCoroutine> continuation) {
      super(2, (Continuation)continuation);
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      // Separate calls make separate instances, and each one launches its own collection.
      return ((TermConditionCoroutine)(Object)this.create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Continuation<Unit> create(Object scope, Continuation<?> continuation) {
      TermConditionCoroutine coroutine = new TermConditionCoroutine(this.fragment, (Continuation)continuation);
      coroutine.scope = scope;
      return (Continuation)coroutine;
   }

   // E always calls this with Unit.INSTANCE as result.
   @Override
   public final Object invokeSuspend(Object result) {
      IntrinsicsKt.getCOROUTINE_SUSPENDED();
      // A failure result is rethrown, and termsFlow is never requested.
      ResultKt.throwOnFailure(result);
      // Collects the flow in the scope, handing each value to the collector.
      FlowKt.launchIn(
         FlowKt.onEach(WebViewFragment.termsFlow(this.fragment), new TermConditionCollector(this.fragment, (Continuation)null)), (CoroutineScope)this.scope
      );
      return Unit.INSTANCE;
   }
}
