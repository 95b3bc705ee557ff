package app.feed.coroutines;

import com.miriria.feed.vertical.TimelineVerticalActivity;
import search.SearchState;

@o30.f_2(
   c = "com.miriria.feed.vertical.TimelineVerticalActivity$getAllVideo$1$1",
   f = "TimelineVerticalActivity.kt",
   l = {},
   m = "invokeSuspend"
)
public final class GetAllVideoCollector extends o30.l_2 implements w30.p_2 {
   public Object value;
   public final TimelineVerticalActivity activity;

   public GetAllVideoCollector(TimelineVerticalActivity activity, m30.d_2<? super GetAllVideoCollector> completion) {
      super(2, (m30.d_2) completion);
      this.activity = activity;
   }

   @Override
   public final Object E(Object value, Object completion) {
      // Values here are SearchState, not HomeFeedState. Any other type fails this cast with
      // ClassCastException; null passes.
      return ((GetAllVideoCollector) (Object) this.b((SearchState) value, (m30.d_2) completion)).s(i30.b0_2.a);
   }

   @Override
   public final m30.d_2<i30.b0_2> b(Object value, m30.d_2<?> completion) {
      GetAllVideoCollector collector = new GetAllVideoCollector(this.activity, (m30.d_2) completion);
      collector.value = value;
      return (m30.d_2<i30.b0_2>) (m30.d_2) collector;
   }

   @Override
   public final Object s(Object result) {
      n30.b_2.e();
      i30.r_2.b(result);
      SearchState it = (SearchState) this.value;
      // Every value goes straight to handleVideoFeedState without filtering.
      TimelineVerticalActivity.handleVideoFeedState(this.activity, it);
      return i30.b0_2.a;
   }
}
