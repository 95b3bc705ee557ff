package app.feed.coroutines;

import com.app.usecase.config.Userinfo;
import app.config.UserSettings;
import app.user.UserDataInfo;
import vertical.BaseVerticalFeedFragment;

@o30.f_2(
   c = "com.miriria.feed.vertical.BaseVerticalFeedFragment$saveUseInfo$1",
   f = "BaseVerticalFeedFragment.kt",
   l = {},
   m = "invokeSuspend"
)
public final class SaveUserInfoContinuation extends o30.l_2 implements w30.p_2 {
   // There is no scope field: b drops the scope because s never uses it.
   public final BaseVerticalFeedFragment fragment;
   public final Userinfo $userInfo;

   public SaveUserInfoContinuation(BaseVerticalFeedFragment fragment, Userinfo userInfo, m30.d_2<? super SaveUserInfoContinuation> completion) {
      super(2, (m30.d_2) completion);
      this.fragment = fragment;
      this.$userInfo = userInfo;
   }

   @Override
   public final Object E(Object scope, Object completion) {
      return ((SaveUserInfoContinuation) (Object) this.b((s60.k0_2) scope, (m30.d_2) completion)).s(i30.b0_2.a);
   }

   @Override
   public final m30.d_2<i30.b0_2> b(Object scope, m30.d_2<?> completion) {
      // Each call builds a new instance carrying the fragment and $userInfo unchanged.
      return (m30.d_2<i30.b0_2>) (m30.d_2) new SaveUserInfoContinuation(this.fragment, this.$userInfo, (m30.d_2) completion);
   }

   @Override
   public final Object s(Object result) {
      n30.b_2.e();
      i30.r_2.b(result);
      // Signed-in is set to true before any field of $userInfo is read, so it is set even if a
      // later step throws.
      BaseVerticalFeedFragment.resolveFeedViewModel(this.fragment).setSignedIn(true);
      String userId = this.$userInfo.getUserId();
      String email = this.$userInfo.getEmail();
      String fullName = this.$userInfo.getFullName();
      String userName = this.$userInfo.getUserName();
      String profileImageUrl = this.$userInfo.getProfileImageUrl();
      Boolean verified = this.$userInfo.getVerified();
      // Argument order is userId, fullName, userName, email, profile image URL, two fixed flags
      // (true then false), null, then verified. The String arguments can be swapped without a
      // compile error.
      UserDataInfo userData = new UserDataInfo(userId, fullName, userName, email, profileImageUrl, o30.b_2.a(true), o30.b_2.a(false),
            null, verified, 128, null);
      // The view model is resolved again rather than kept from the line above.
      BaseVerticalFeedFragment.resolveFeedViewModel(this.fragment).setUserData(userData);
      ((UserSettings)this.fragment.getConfigState().getValue()).setNotificationEnabled(x30.m_2.f(this.$userInfo.getCreator(), o30.b_2.a(true)));
      return i30.b0_2.a;
   }
}
