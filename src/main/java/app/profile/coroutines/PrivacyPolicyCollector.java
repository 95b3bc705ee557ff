/*
 * Applies each AboutUsDetailsResult from the privacy-policy flow to the WebViewFragment through
 * applyPolicyState. onEach calls invoke once per value, and invoke casts it while create copies
 * the fragment into a new instance holding that value. invokeSuspend applies it and returns Unit
 * without suspending.
 */
package app.profile.coroutines;

import com.miriria.profile.fragment.WebViewFragment;

import app.result3.AboutUsDetailsResult;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(
   c = "com.miriria.profile.fragment.WebViewFragment$privacyPolicy$1$1",
   f = "WebViewFragment.kt",
   l = {},
   m = "invokeSuspend"
)
public final class PrivacyPolicyCollector extends SuspendLambda implements Function2<Object, Object, Object> {
   // Null on the instance given to onEach, which is only used to create per-value instances.
   public Object value;
   public final WebViewFragment fragment;

   public PrivacyPolicyCollector(WebViewFragment fragment, Continuation<? super PrivacyPolicyCollector> continuation) {
      super(2, (Continuation)continuation);
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object value, Object continuation) {
      // Throws ClassCastException when the flow emits anything other than an AboutUsDetailsResult.
      return ((PrivacyPolicyCollector)(Object)this.create((AboutUsDetailsResult)value, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
      PrivacyPolicyCollector collector = new PrivacyPolicyCollector(this.fragment, (Continuation)continuation);
      collector.value = value;
      return (Continuation)collector;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      IntrinsicsKt.getCOROUTINE_SUSPENDED();
      // A failed result throws here, and applyPolicyState is skipped.
      ResultKt.throwOnFailure(result);
      AboutUsDetailsResult policy = (AboutUsDetailsResult)this.value;
      com.miriria.profile.fragment.WebViewFragment.applyPolicyState(this.fragment, policy);
      return Unit.INSTANCE;
   }
}
