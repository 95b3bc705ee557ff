package app.feed.coroutines;

import com.miriria.feed.vertical.TimelineVerticalActivity;

@o30.f_2(
   c = "com.miriria.feed.vertical.TimelineVerticalActivity$getVideById$1",
   f = "TimelineVerticalActivity.kt",
   l = {},
   m = "invokeSuspend"
)
public final class GetVideoByIdContinuation extends o30.l_2 implements w30.p_2 {
   public Object scope;
   public final TimelineVerticalActivity activity;

   // No id is passed in. fetchVideoDetail gets only the activity, so the activity must already
   // know which video to load.
   public GetVideoByIdContinuation(TimelineVerticalActivity activity, m30.d_2<? super GetVideoByIdContinuation> completion) {
      super(2, (m30.d_2) completion);
      this.activity = activity;
   }

   @Override
   public final Object E(Object scope, Object completion) {
      return ((GetVideoByIdContinuation) (Object) this.b((s60.k0_2) scope, (m30.d_2) completion)).s(i30.b0_2.a);
   }

   @Override
   public final m30.d_2<i30.b0_2> b(Object scope, m30.d_2<?> completion) {
      // Each call makes a fresh instance with its own scope. Only the activity is carried over.
      GetVideoByIdContinuation continuation = new GetVideoByIdContinuation(this.activity, (m30.d_2) completion);
      continuation.scope = scope;
      return (m30.d_2<i30.b0_2>) (m30.d_2) continuation;
   }

   @Override
   public final Object s(Object result) {
      n30.b_2.e();
      i30.r_2.b(result);
      s60.k0_2 scope = (s60.k0_2) this.scope;
      v60.s_2 videoDetailFlow = TimelineVerticalActivity.fetchVideoDetail(this.activity);
      // If the flow or the result of v60.g_2.o is null, nothing is collected and the run returns
      // normally.
      if (videoDetailFlow != null) {
         v60.e_2 collectingFlow = v60.g_2.o(videoDetailFlow, new GetVideoByIdCollector(this.activity, null));
         if (collectingFlow != null) {
            v60.g_2.n(collectingFlow, scope);
         }
      }

      return i30.b0_2.a;
   }
}
