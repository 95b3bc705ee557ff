/*
 * Handles one value from a flow of local feed data. The b method copies the captured fragment and
 * showResult flag into a fresh instance and stores the value on it. Then invokeSuspend passes the
 * value to VerticalFeedFragment.handleLocalFeed, but only when the value is a FeedState. Any other
 * value is dropped, and the run still returns Unit.
 */
package app.feed.coroutines;

import com.miriria.feed.vertical.VerticalFeedFragment;
import state.FeedState;

@kotlin.coroutines.jvm.internal.DebugMetadata(
   c = "com.miriria.feed.vertical.VerticalFeedFragment$checkLocalStorage$1$1",
   f = "VerticalFeedFragment.kt",
   l = {},
   m = "invokeSuspend"
)
public final class CheckLocalStorageCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2 {
   // Set by b to the value for this one run. Read once by invokeSuspend and never changed
   // afterwards.
   public Object value;
   public final VerticalFeedFragment fragment;
   // Captured flag, passed unchanged to handleLocalFeed. It is carried into every instance that b
   // builds.
   public final boolean $showResult;

   public CheckLocalStorageCollector(VerticalFeedFragment fragment, boolean showResult, kotlin.coroutines.Continuation<? super CheckLocalStorageCollector> completion) {
      super(2, (kotlin.coroutines.Continuation) completion);
      this.fragment = fragment;
      this.$showResult = showResult;
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      // E does no cast here, so values of any type reach invokeSuspend. They are filtered there instead.
      return ((CheckLocalStorageCollector) (Object) this.b(value, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
   }

   // Goes through b, so create and invoke build new instances the same way.
   @Override
   public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
      return this.b(value, completion);
   }

   // Builds a new instance holding the same fragment and flag plus the given completion. Each
   // value therefore runs on its own instance, and the instance made with a null completion never
   // holds a value itself.
   public final kotlin.coroutines.Continuation<kotlin.Unit> b(Object value, kotlin.coroutines.Continuation<?> completion) {
      CheckLocalStorageCollector collector = new CheckLocalStorageCollector(this.fragment, this.$showResult, (kotlin.coroutines.Continuation) completion);
      collector.value = value;
      return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) collector;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
      // A failed result is thrown here, before the stored value is examined.
      kotlin.ResultKt.throwOnFailure(result);
      Object value = this.value;
      // A null value fails this test, so it is ignored the same way as a value of the wrong type.
      if (value instanceof FeedState) {
         VerticalFeedFragment.handleLocalFeed(this.fragment, (FeedState) value, this.$showResult);
      }

      return kotlin.Unit.INSTANCE;
   }
}
