package app.feed.coroutines;

import com.miriria.domain.entities.feed.timeLine.ProductEventRequest;
import com.miriria.feed.vertical.TimelineVerticalActivity;

@o30.f_2(
   c = "com.miriria.feed.vertical.TimelineVerticalActivity$userEvent$1",
   f = "TimelineVerticalActivity.kt",
   l = {},
   m = "invokeSuspend"
)
public final class UserEventContinuation extends o30.l_2 implements w30.p_2 {
   public Object scope;
   public final TimelineVerticalActivity activity;
   public final ProductEventRequest request;

   // The ProductEventRequest is final and reused unchanged by every instance made in b.
   public UserEventContinuation(TimelineVerticalActivity activity, ProductEventRequest request, m30.d_2<? super UserEventContinuation> completion) {
      super(2, (m30.d_2) completion);
      this.activity = activity;
      this.request = request;
   }

   @Override
   public final Object E(Object scope, Object completion) {
      return ((UserEventContinuation) (Object) this.b((s60.k0_2) scope, (m30.d_2) completion)).s(i30.b0_2.a);
   }

   @Override
   public final m30.d_2<i30.b0_2> b(Object scope, m30.d_2<?> completion) {
      // Each call makes a new instance with its own scope, carrying the activity and request over.
      UserEventContinuation continuation = new UserEventContinuation(this.activity, this.request, (m30.d_2) completion);
      continuation.scope = scope;
      return (m30.d_2<i30.b0_2>) (m30.d_2) continuation;
   }

   @Override
   public final Object s(Object result) {
      n30.b_2.e();
      i30.r_2.b(result);
      // scope is only set in b, so s must run on an instance made by b.
      s60.k0_2 scope = (s60.k0_2) this.scope;
      v60.s_2 productEventFlow = TimelineVerticalActivity.fetchProductEvent(this.activity, this.request);
      // If fetchProductEvent or v60.g_2.o gives null, no collection is started and the run returns
      // normally.
      if (productEventFlow != null) {
         v60.e_2 collectingFlow = v60.g_2.o(productEventFlow, new UserEventCollector(this.activity, null));
         if (collectingFlow != null) {
            v60.g_2.n(collectingFlow, scope);
         }
      }

      return i30.b0_2.a;
   }
}
