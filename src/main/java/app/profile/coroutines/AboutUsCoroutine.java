/*
 * Starts collection of the WebViewFragment's about-us flow. invoke receives a CoroutineScope, and
 * create copies the fragment into a fresh instance holding that scope. invokeSuspend attaches an
 * AboutUsCollector via onEach and launches the collection in that scope. The launch returns at
 * once, so this coroutine finishes without suspending while collection runs as its own job, tied
 * to the scope's lifetime.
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
   c = "com.miriria.profile.fragment.WebViewFragment$aboutUs$1",
   f = "WebViewFragment.kt",
   l = {},
   m = "invokeSuspend"
)
public final class AboutUsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   // Holds the CoroutineScope given to create. invokeSuspend casts it back for launchIn, so it
   // must be set before invokeSuspend runs.
   public Object scope;
   public final WebViewFragment fragment;

   public AboutUsCoroutine(WebViewFragment fragment, Continuation<? super AboutUsCoroutine> continuation) {
      super(2, (Continuation)continuation);
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return ((AboutUsCoroutine)(Object)this.create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Continuation<Unit> create(Object scope, Continuation<?> continuation) {
      AboutUsCoroutine coroutine = new AboutUsCoroutine(this.fragment, (Continuation)continuation);
      coroutine.scope = scope;
      return (Continuation)coroutine;
   }

   // Always called by E with Unit.INSTANCE, never with a caller-supplied result.
   @Override
   public final Object invokeSuspend(Object result) {
      IntrinsicsKt.getCOROUTINE_SUSPENDED();
      // A failure result is rethrown here, before any collection is launched.
      ResultKt.throwOnFailure(result);
      // Collects the flow in the scope, handing each value to the collector.
      FlowKt.launchIn(
         FlowKt.onEach(WebViewFragment.aboutUsFlow(this.fragment), new AboutUsCollector(this.fragment, (Continuation)null)), (CoroutineScope)this.scope
      );
      // The Job returned by launchIn is not kept, so only cancelling the scope stops this
      // collection.
      return Unit.INSTANCE;
   }
}
