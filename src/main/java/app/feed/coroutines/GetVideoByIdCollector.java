package app.feed.coroutines;

import com.miriria.feed.vertical.TimelineVerticalActivity;
import result.VideoDetailResult;

@o30.f_2(
   c = "com.miriria.feed.vertical.TimelineVerticalActivity$getVideById$1$1",
   f = "TimelineVerticalActivity.kt",
   l = {},
   m = "invokeSuspend"
)
public final class GetVideoByIdCollector extends o30.l_2 implements w30.p_2 {
   public Object value;
   public final TimelineVerticalActivity activity;

   public GetVideoByIdCollector(TimelineVerticalActivity activity, m30.d_2<? super GetVideoByIdCollector> completion) {
      super(2, (m30.d_2) completion);
      this.activity = activity;
   }

   @Override
   public final Object E(Object value, Object completion) {
      // Values must be VideoDetailResult. Any other type fails this cast with ClassCastException;
      // null passes.
      return ((GetVideoByIdCollector) (Object) this.b((VideoDetailResult) value, (m30.d_2) completion)).s(i30.b0_2.a);
   }

   @Override
   public final m30.d_2<i30.b0_2> b(Object value, m30.d_2<?> completion) {
      // A new collector per value keeps each value on its own instance. Only the activity is
      // shared.
      GetVideoByIdCollector collector = new GetVideoByIdCollector(this.activity, (m30.d_2) completion);
      collector.value = value;
      return (m30.d_2<i30.b0_2>) (m30.d_2) collector;
   }

   @Override
   public final Object s(Object result) {
      n30.b_2.e();
      i30.r_2.b(result);
      VideoDetailResult it = (VideoDetailResult) this.value;
      // Each value goes to handleVideoDetailState without filtering.
      TimelineVerticalActivity.handleVideoDetailState(this.activity, it);
      return i30.b0_2.a;
   }
}
