/*
 * Wires the fragment's local feed storage to a collector inside a CoroutineScope. It asks
 * VerticalFeedFragment.getLocalFeedFlow for a flow, using the captured readCache and showResult
 * flags. It passes that flow and a new CheckLocalStorageCollector to FlowKt.o, then hands the
 * result and the scope to FlowKt.n. Both invoke and create go through b, which copies the captured
 * values into a fresh instance and stores the scope on it. invokeSuspend returns Unit right after
 * that hand-off.
 */
package app.feed.coroutines;

import com.miriria.feed.vertical.VerticalFeedFragment;

@kotlin.coroutines.jvm.internal.DebugMetadata(
   c = "com.miriria.feed.vertical.VerticalFeedFragment$checkLocalStorage$1",
   f = "VerticalFeedFragment.kt",
   l = {},
   m = "invokeSuspend"
)
public final class CheckLocalStorageContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2 {
   // Set by b to the scope given to invoke or create. Read once by invokeSuspend and passed to
   // FlowKt.n.
   public Object scope;
   public final VerticalFeedFragment fragment;
   // Only given to getLocalFeedFlow. Unlike showResult, it is not passed on to the collector.
   public final boolean $readCache;
   public final boolean $showResult;

   public CheckLocalStorageContinuation(VerticalFeedFragment fragment, boolean readCache, boolean showResult, kotlin.coroutines.Continuation<? super CheckLocalStorageContinuation> completion) {
      super(2, (kotlin.coroutines.Continuation) completion);
      this.fragment = fragment;
      this.$readCache = readCache;
      this.$showResult = showResult;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // Unlike the collector's invoke, this one casts the first argument to CoroutineScope. An
      // argument that is not a scope fails with ClassCastException before b runs.
      return ((CheckLocalStorageContinuation) (Object) this.b((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
   }

   @Override
   public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object scope, kotlin.coroutines.Continuation<?> completion) {
      return this.b(scope, completion);
   }

   // Builds a new instance with the same fragment, flags and completion, then stores the scope on
   // it. The instance b is called on is left unchanged.
   public final kotlin.coroutines.Continuation<kotlin.Unit> b(Object scope, kotlin.coroutines.Continuation<?> completion) {
      CheckLocalStorageContinuation continuation = new CheckLocalStorageContinuation(this.fragment, this.$readCache, this.$showResult, (kotlin.coroutines.Continuation) completion);
      continuation.scope = scope;
      return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) continuation;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
      kotlin.ResultKt.throwOnFailure(result);
      kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) this.scope;
      // Neither the flow from getLocalFeedFlow nor the result of kotlinx.coroutines.flow.FlowKt.o is null-checked, so
      // both must be non-null here.
      kotlinx.coroutines.flow.Flow collectingFlow = kotlinx.coroutines.flow.FlowKt.o(VerticalFeedFragment.getLocalFeedFlow(this.fragment, this.$readCache, this.$showResult), new CheckLocalStorageCollector(this.fragment, this.$showResult, null));
      // showResult reaches both the flow source and the collector, so the flag that shapes the
      // flow is the same one handleLocalFeed receives.
      kotlinx.coroutines.flow.FlowKt.n(collectingFlow, scope);
      return kotlin.Unit.INSTANCE;
   }
}
