/*
 * Handles each AboutUsResult from the about-us flow. The flow's onEach step calls invoke, which
 * builds a fresh instance holding that value and runs it at once. invokeSuspend then passes the
 * value, with the held WebViewFragment, to applyAboutUsState. It never suspends, so each value is
 * applied before the next one is taken.
 */
package app.profile.coroutines;

import com.miriria.profile.fragment.WebViewFragment;

import app.result3.AboutUsResult;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(
   c = "com.miriria.profile.fragment.WebViewFragment$aboutUs$1$1",
   f = "WebViewFragment.kt",
   l = {},
   m = "invokeSuspend"
)
public final class AboutUsCollector extends SuspendLambda implements Function2<Object, Object, Object> {
   // Set only by create. The instance built with a null continuation for onEach keeps it null and
   // only serves to create per-value instances.
   public Object value;
   public final WebViewFragment fragment;

   public AboutUsCollector(WebViewFragment fragment, Continuation<? super AboutUsCollector> continuation) {
      super(2, (Continuation)continuation);
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object value, Object continuation) {
      // A value that is not an AboutUsResult fails here with ClassCastException before any state
      // is applied.
      return ((AboutUsCollector)(Object)this.create((AboutUsResult)value, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
      AboutUsCollector collector = new AboutUsCollector(this.fragment, (Continuation)continuation);
      collector.value = value;
      return (Continuation)collector;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      IntrinsicsKt.getCOROUTINE_SUSPENDED();
      // Rethrows if the coroutine was resumed with a failure, so applyAboutUsState is not reached
      // in that case.
      ResultKt.throwOnFailure(result);
      AboutUsResult aboutUs = (AboutUsResult)this.value;
      com.miriria.profile.fragment.WebViewFragment.applyAboutUsState(this.fragment, aboutUs);
      return Unit.INSTANCE;
   }
}
