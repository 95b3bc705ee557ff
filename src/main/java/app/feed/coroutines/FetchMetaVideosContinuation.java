package app.feed.coroutines;

import com.miriria.domain.entities.feed.timeLine.MetaInfoRequest;
import com.miriria.feed.vertical.TimelineVerticalActivity;

/**
 * Each run makes one request to fetchMetaInfo for the given activity and request. Each value it
 * produces is handed to a FetchMetaVideosCollector.
 */
@o30.f_2(
   c = "com.miriria.feed.vertical.TimelineVerticalActivity$fetchMetaVideos$1",
   f = "TimelineVerticalActivity.kt",
   l = {},
   m = "invokeSuspend"
)
public final class FetchMetaVideosContinuation extends o30.l_2 implements w30.p_2 {
   public Object scope;
   public final TimelineVerticalActivity activity;
   public final MetaInfoRequest request;

   public FetchMetaVideosContinuation(TimelineVerticalActivity activity, MetaInfoRequest request, m30.d_2<? super FetchMetaVideosContinuation> completion) {
      super(2, (m30.d_2) completion);
      this.activity = activity;
      this.request = request;
   }

   @Override
   public final Object E(Object scope, Object completion) {
      return ((FetchMetaVideosContinuation) (Object) this.b((s60.k0_2) scope, (m30.d_2) completion)).s(i30.b0_2.a);
   }

   @Override
   public final m30.d_2<i30.b0_2> b(Object scope, m30.d_2<?> completion) {
      // Every call builds a new instance, so one run's scope never leaks into another. The
      // activity and request are passed on unchanged.
      FetchMetaVideosContinuation continuation = new FetchMetaVideosContinuation(this.activity, this.request, (m30.d_2) completion);
      continuation.scope = scope;
      return (m30.d_2<i30.b0_2>) (m30.d_2) continuation;
   }

   @Override
   public final Object s(Object result) {
      n30.b_2.e();
      i30.r_2.b(result);
      // scope is only assigned in b, so s must run on an instance made by b.
      s60.k0_2 scope = (s60.k0_2) this.scope;
      v60.s_2 metaInfoFlow = TimelineVerticalActivity.fetchMetaInfo(this.activity, this.request);
      // A null flow skips collection, and the method still returns normally.
      if (metaInfoFlow != null) {
         v60.e_2 collectingFlow = v60.g_2.o(metaInfoFlow, new FetchMetaVideosCollector(this.activity, null));
         if (collectingFlow != null) {
            v60.g_2.n(collectingFlow, scope);
         }
      }

      return i30.b0_2.a;
   }
}
