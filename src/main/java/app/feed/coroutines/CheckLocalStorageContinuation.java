package app.feed.coroutines;

import com.miriria.feed.vertical.VerticalFeedFragment;

@o30.f_2(
   c = "com.miriria.feed.vertical.VerticalFeedFragment$checkLocalStorage$1",
   f = "VerticalFeedFragment.kt",
   l = {},
   m = "invokeSuspend"
)
public final class CheckLocalStorageContinuation extends o30.l_2 implements w30.p_2 {
   public Object scope;
   public final VerticalFeedFragment fragment;
   public final boolean $readCache;
   public final boolean $showResult;

   // readCache only reaches getLocalFeedFlow. showResult goes to both the flow and the collector,
   // so both always see the same flag.
   public CheckLocalStorageContinuation(VerticalFeedFragment fragment, boolean readCache, boolean showResult, m30.d_2<? super CheckLocalStorageContinuation> completion) {
      super(2, (m30.d_2) completion);
      this.fragment = fragment;
      this.$readCache = readCache;
      this.$showResult = showResult;
   }

   @Override
   public final Object E(Object scope, Object completion) {
      return ((CheckLocalStorageContinuation) (Object) this.b((s60.k0_2) scope, (m30.d_2) completion)).s(i30.b0_2.a);
   }

   @Override
   public final m30.d_2<i30.b0_2> b(Object scope, m30.d_2<?> completion) {
      // Both flags must be copied here; a missing argument would leave that flag false for the
      // run.
      CheckLocalStorageContinuation continuation = new CheckLocalStorageContinuation(this.fragment, this.$readCache, this.$showResult, (m30.d_2) completion);
      continuation.scope = scope;
      return (m30.d_2<i30.b0_2>) (m30.d_2) continuation;
   }

   @Override
   public final Object s(Object result) {
      n30.b_2.e();
      i30.r_2.b(result);
      s60.k0_2 scope = (s60.k0_2) this.scope;
      // Neither the flow from getLocalFeedFlow nor the result of v60.g_2.o is null-checked, so
      // both must be non-null here.
      v60.e_2 collectingFlow = v60.g_2.o(VerticalFeedFragment.getLocalFeedFlow(this.fragment, this.$readCache, this.$showResult), new CheckLocalStorageCollector(this.fragment, this.$showResult, null));
      v60.g_2.n(collectingFlow, scope);
      return i30.b0_2.a;
   }
}
