package app.profile.coroutines;

import com.miriria.domain.entities.feed.UserInfo;
import com.miriria.profile.fragment.BlockedAccountsFragment;

import i30.b0_2;
import i30.r_2;
import m30.d_2;
import n30.b_2;
import o30.f_2;
import o30.l_2;
import s60.k0_2;
import v60.g_2;
import w30.p_2;

/**
 * Requests an unblock for one user. Each response goes to UnblockUserCollector along with that
 * same userInfo.
 */
@f_2(
   c = "com.miriria.profile.fragment.BlockedAccountsFragment$unblockUser$1",
   f = "BlockedAccountsFragment.kt",
   l = {},
   m = "invokeSuspend"
)
public final class UnblockUserCoroutine extends l_2 implements p_2 {
   public Object scope;
   public final BlockedAccountsFragment fragment;
   public final UserInfo userInfo;

   public UnblockUserCoroutine(BlockedAccountsFragment fragment, UserInfo userInfo, d_2<? super UnblockUserCoroutine> continuation) {
      super(2, (d_2)continuation);
      this.fragment = fragment;
      this.userInfo = userInfo;
   }

   @Override
   public final Object E(Object scope, Object continuation) {
      return ((UnblockUserCoroutine)(Object)this.b((k0_2)scope, (d_2)continuation)).s(b0_2.a);
   }

   // Builds a fresh instance carrying the same fragment and userInfo plus the given scope. s reads
   // scope only from an instance built here; run elsewhere, it passes a null scope on.
   @Override
   public final d_2<b0_2> b(Object scope, d_2<?> continuation) {
      UnblockUserCoroutine coroutine = new UnblockUserCoroutine(this.fragment, this.userInfo, (d_2)continuation);
      coroutine.scope = scope;
      return (d_2)coroutine;
   }

   @Override
   public final Object s(Object result) {
      b_2.e();
      r_2.b(result);
      // Collects the flow in the scope, handing each value to the collector.
      g_2.n(g_2.o(
         BlockedAccountsFragment.requestUnblock(this.fragment, this.userInfo), new UnblockUserCollector(this.fragment, this.userInfo, (d_2)null)
      ), (k0_2)this.scope);
      return b0_2.a;
   }
}
