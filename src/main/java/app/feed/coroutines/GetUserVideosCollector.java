package app.feed.coroutines;

import com.miriria.feed.vertical.TimelineVerticalActivity;
import state.HomeFeedState;

@o30.f_2(
   c = "com.miriria.feed.vertical.TimelineVerticalActivity$getUserVideos$1$1",
   f = "TimelineVerticalActivity.kt",
   l = {},
   m = "invokeSuspend"
)
public final class GetUserVideosCollector extends o30.l_2 implements w30.p_2 {
   public Object value;
   public final TimelineVerticalActivity activity;

   public GetUserVideosCollector(TimelineVerticalActivity activity, m30.d_2<? super GetUserVideosCollector> completion) {
      super(2, (m30.d_2) completion);
      this.activity = activity;
   }

   @Override
   public final Object E(Object value, Object completion) {
      return ((GetUserVideosCollector) (Object) this.b((HomeFeedState) value, (m30.d_2) completion)).s(i30.b0_2.a);
   }

   @Override
   public final m30.d_2<i30.b0_2> b(Object value, m30.d_2<?> completion) {
      // A new collector per value keeps each value on its own instance. Only the activity is
      // shared.
      GetUserVideosCollector collector = new GetUserVideosCollector(this.activity, (m30.d_2) completion);
      collector.value = value;
      return (m30.d_2<i30.b0_2>) (m30.d_2) collector;
   }

   @Override
   public final Object s(Object result) {
      n30.b_2.e();
      i30.r_2.b(result);
      // A null value passes the casts in E and here.
      HomeFeedState it = (HomeFeedState) this.value;
      // Every value from the profile flow goes to handleHashtagState without filtering. Change the
      // two together.
      TimelineVerticalActivity.handleHashtagState(this.activity, it);
      return i30.b0_2.a;
   }
}
