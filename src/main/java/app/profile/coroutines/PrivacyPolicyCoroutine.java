/*
 * Starts collecting the WebViewFragment's privacy-policy flow inside the CoroutineScope given to
 * invoke. create returns a new instance holding the fragment and scope. invokeSuspend attaches a
 * PrivacyPolicyCollector with onEach and launches the result with launchIn. It completes with Unit
 * straight away, and the collection lives on as its own job in that scope.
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
   c = "com.miriria.profile.fragment.WebViewFragment$privacyPolicy$1",
   f = "WebViewFragment.kt",
   l = {},
   m = "invokeSuspend"
)
public final class PrivacyPolicyCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   // Read in invokeSuspend as the launch scope. Only create assigns it.
   public Object scope;
   public final WebViewFragment fragment;

   public PrivacyPolicyCoroutine(WebViewFragment fragment, Continuation<? super PrivacyPolicyCoroutine> continuation) {
      super(2, (Continuation)continuation);
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      // Casts the first argument to CoroutineScope, so a wrong type fails before any instance is
      // made.
      return ((PrivacyPolicyCoroutine)(Object)this.create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Continuation<Unit> create(Object scope, Continuation<?> continuation) {
      PrivacyPolicyCoroutine coroutine = new PrivacyPolicyCoroutine(this.fragment, (Continuation)continuation);
      coroutine.scope = scope;
      return (Continuation)coroutine;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      IntrinsicsKt.getCOROUTINE_SUSPENDED();
      // Rethrows a failure result, which skips the launch.
      ResultKt.throwOnFailure(result);
      // Collects the flow in the scope, handing each value to the collector.
      FlowKt.launchIn(
         FlowKt.onEach(WebViewFragment.privacyFlow(this.fragment), new PrivacyPolicyCollector(this.fragment, (Continuation)null)), (CoroutineScope)this.scope
      );
      // The Job from launchIn is neither returned nor stored.
      return Unit.INSTANCE;
   }
}
