package app.feed.coroutines;

import com.miriria.feed.vertical.TimelineVerticalActivity;
import app.result3.VideoUserEventResult;

@o30.f_2(
   c = "com.miriria.feed.vertical.TimelineVerticalActivity$userEvent$1$1",
   f = "TimelineVerticalActivity.kt",
   l = {},
   m = "invokeSuspend"
)
public final class UserEventCollector extends o30.l_2 implements w30.p_2 {
   public Object value;
   public final TimelineVerticalActivity activity;

   public UserEventCollector(TimelineVerticalActivity activity, m30.d_2<? super UserEventCollector> completion) {
      super(2, (m30.d_2) completion);
      this.activity = activity;
   }

   @Override
   public final Object E(Object value, Object completion) {
      // Values must be VideoUserEventResult. Any other type fails this cast with
      // ClassCastException; null passes.
      return ((UserEventCollector) (Object) this.b((VideoUserEventResult) value, (m30.d_2) completion)).s(i30.b0_2.a);
   }

   @Override
   public final m30.d_2<i30.b0_2> b(Object value, m30.d_2<?> completion) {
      // A new collector per value keeps each value on its own instance. Only the activity is
      // shared.
      UserEventCollector collector = new UserEventCollector(this.activity, (m30.d_2) completion);
      collector.value = value;
      return (m30.d_2<i30.b0_2>) (m30.d_2) collector;
   }

   @Override
   public final Object s(Object result) {
      n30.b_2.e();
      i30.r_2.b(result);
      VideoUserEventResult it = (VideoUserEventResult) this.value;
      // Every value goes to handleGisEvent without filtering.
      TimelineVerticalActivity.handleGisEvent(this.activity, it);
      return i30.b0_2.a;
   }
}
