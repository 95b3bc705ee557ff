package app.feed.coroutines;

import com.miriria.feed.vertical.TimelineVerticalActivity;

@o30.f_2(
   c = "com.miriria.feed.vertical.TimelineVerticalActivity$getUserVideos$1",
   f = "TimelineVerticalActivity.kt",
   l = {},
   m = "invokeSuspend"
)
public final class GetUserVideosContinuation extends o30.l_2 implements w30.p_2 {
   public Object scope;
   public final TimelineVerticalActivity activity;

   public GetUserVideosContinuation(TimelineVerticalActivity activity, m30.d_2<? super GetUserVideosContinuation> completion) {
      super(2, (m30.d_2) completion);
      this.activity = activity;
   }

   @Override
   public final Object E(Object scope, Object completion) {
      return ((GetUserVideosContinuation) (Object) this.b((s60.k0_2) scope, (m30.d_2) completion)).s(i30.b0_2.a);
   }

   @Override
   public final m30.d_2<i30.b0_2> b(Object scope, m30.d_2<?> completion) {
      // Each call makes a fresh instance with its own scope. Only the activity is carried over.
      GetUserVideosContinuation continuation = new GetUserVideosContinuation(this.activity, (m30.d_2) completion);
      continuation.scope = scope;
      return (m30.d_2<i30.b0_2>) (m30.d_2) continuation;
   }

   @Override
   public final Object s(Object result) {
      n30.b_2.e();
      i30.r_2.b(result);
      // scope is only set in b, so s must run on an instance made by b.
      s60.k0_2 scope = (s60.k0_2) this.scope;
      v60.s_2 profileFlow = TimelineVerticalActivity.fetchProfile(this.activity);
      // The flow comes from fetchProfile. If it, or the result of v60.g_2.o, is null, nothing is
      // collected and the run still ends normally.
      if (profileFlow != null) {
         v60.e_2 collectingFlow = v60.g_2.o(profileFlow, new GetUserVideosCollector(this.activity, null));
         if (collectingFlow != null) {
            v60.g_2.n(collectingFlow, scope);
         }
      }

      return i30.b0_2.a;
   }
}
