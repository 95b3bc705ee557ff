package app.profile.coroutines;

import com.miriria.domain.entities.feed.UserInfo;
import com.miriria.profile.fragment.BlockedAccountsFragment;

import app.results.CommonResponseResult;
import i30.b0_2;
import i30.r_2;
import m30.d_2;
import n30.b_2;
import o30.f_2;
import o30.l_2;
import w30.p_2;

/**
 * Pairs each CommonResponseResult with the userInfo fixed at construction. Both go to
 * handleUnblockEvent, so every response is tied to the user whose unblock was requested.
 */
@f_2(
   c = "com.miriria.profile.fragment.BlockedAccountsFragment$unblockUser$1$1",
   f = "BlockedAccountsFragment.kt",
   l = {},
   m = "invokeSuspend"
)
public final class UnblockUserCollector extends l_2 implements p_2 {
   public Object value;
   public final BlockedAccountsFragment fragment;
   public final UserInfo userInfo;

   public UnblockUserCollector(BlockedAccountsFragment fragment, UserInfo userInfo, d_2<? super UnblockUserCollector> continuation) {
      super(2, (d_2)continuation);
      this.fragment = fragment;
      this.userInfo = userInfo;
   }

   // A value that is not a CommonResponseResult throws ClassCastException here. A null value
   // reaches handleUnblockEvent unchanged.
   @Override
   public final Object E(Object value, Object continuation) {
      return ((UnblockUserCollector)(Object)this.b((CommonResponseResult)value, (d_2)continuation)).s(b0_2.a);
   }

   @Override
   public final d_2<b0_2> b(Object value, d_2<?> continuation) {
      UnblockUserCollector collector = new UnblockUserCollector(this.fragment, this.userInfo, (d_2)continuation);
      collector.value = value;
      return (d_2)collector;
   }

   @Override
   public final Object s(Object result) {
      b_2.e();
      r_2.b(result);
      CommonResponseResult response = (CommonResponseResult)this.value;
      BlockedAccountsFragment.handleUnblockEvent(this.fragment, response, this.userInfo);
      return b0_2.a;
   }
}
