package app.feed.coroutines;

import com.miriria.domain.entities.discover.DiscoverRequest;
import com.miriria.feed.vertical.TimelineVerticalActivity;

@o30.f_2(
   c = "com.miriria.feed.vertical.TimelineVerticalActivity$getAllVideo$1",
   f = "TimelineVerticalActivity.kt",
   l = {},
   m = "invokeSuspend"
)
public final class GetAllVideoContinuation extends o30.l_2 implements w30.p_2 {
   public Object scope;
   public final TimelineVerticalActivity activity;
   public final DiscoverRequest request;

   public GetAllVideoContinuation(TimelineVerticalActivity activity, DiscoverRequest request, m30.d_2<? super GetAllVideoContinuation> completion) {
      super(2, (m30.d_2) completion);
      this.activity = activity;
      this.request = request;
   }

   @Override
   public final Object E(Object scope, Object completion) {
      return ((GetAllVideoContinuation) (Object) this.b((s60.k0_2) scope, (m30.d_2) completion)).s(i30.b0_2.a);
   }

   @Override
   public final m30.d_2<i30.b0_2> b(Object scope, m30.d_2<?> completion) {
      // Each call makes a new instance with its own scope. The activity and the DiscoverRequest
      // are passed on unchanged.
      GetAllVideoContinuation continuation = new GetAllVideoContinuation(this.activity, this.request, (m30.d_2) completion);
      continuation.scope = scope;
      return (m30.d_2<i30.b0_2>) (m30.d_2) continuation;
   }

   @Override
   public final Object s(Object result) {
      n30.b_2.e();
      i30.r_2.b(result);
      // scope is only set in b, so s must run on an instance made by b.
      s60.k0_2 scope = (s60.k0_2) this.scope;
      v60.s_2 discoverFlow = TimelineVerticalActivity.fetchDiscoverVideos(this.activity, this.request);
      // If fetchDiscoverVideos or v60.g_2.o gives null, nothing is collected and the run ends
      // without error.
      if (discoverFlow != null) {
         v60.e_2 collectingFlow = v60.g_2.o(discoverFlow, new GetAllVideoCollector(this.activity, null));
         if (collectingFlow != null) {
            v60.g_2.n(collectingFlow, scope);
         }
      }

      return i30.b0_2.a;
   }
}
