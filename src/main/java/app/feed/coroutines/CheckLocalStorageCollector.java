package app.feed.coroutines;

import com.miriria.feed.vertical.VerticalFeedFragment;
import state.FeedState;

@o30.f_2(
   c = "com.miriria.feed.vertical.VerticalFeedFragment$checkLocalStorage$1$1",
   f = "VerticalFeedFragment.kt",
   l = {},
   m = "invokeSuspend"
)
public final class CheckLocalStorageCollector extends o30.l_2 implements w30.p_2 {
   public Object value;
   public final VerticalFeedFragment fragment;
   public final boolean $showResult;

   public CheckLocalStorageCollector(VerticalFeedFragment fragment, boolean showResult, m30.d_2<? super CheckLocalStorageCollector> completion) {
      super(2, (m30.d_2) completion);
      this.fragment = fragment;
      this.$showResult = showResult;
   }

   @Override
   public final Object E(Object value, Object completion) {
      // E does no cast here, so values of any type reach s. They are filtered there instead.
      return ((CheckLocalStorageCollector) (Object) this.b(value, (m30.d_2) completion)).s(i30.b0_2.a);
   }

   @Override
   public final m30.d_2<i30.b0_2> b(Object value, m30.d_2<?> completion) {
      CheckLocalStorageCollector collector = new CheckLocalStorageCollector(this.fragment, this.$showResult, (m30.d_2) completion);
      collector.value = value;
      return (m30.d_2<i30.b0_2>) (m30.d_2) collector;
   }

   @Override
   public final Object s(Object result) {
      n30.b_2.e();
      i30.r_2.b(result);
      Object value = this.value;
      // Values that are not a FeedState, null included, are dropped without a call. The run still
      // returns normally.
      if (value instanceof FeedState) {
         // showResult is the same flag given to getLocalFeedFlow, so the flow and the handler
         // agree on it.
         VerticalFeedFragment.handleLocalFeed(this.fragment, (FeedState) value, this.$showResult);
      }

      return i30.b0_2.a;
   }
}
