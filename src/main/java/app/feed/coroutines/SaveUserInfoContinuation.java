/*
 * Applies a signed-in user's info to the fragment. First it marks the feed view model as signed
 * in. Next it copies six fields from the captured Userinfo into a new UserDataInfo and stores that
 * on the view model. Last, it sets notificationEnabled on the current UserSettings from the
 * Userinfo creator value. invoke builds a fresh instance through b, and the scope argument is not
 * stored, since the work needs only the fragment and the Userinfo.
 */
package app.feed.coroutines;

import kotlin.coroutines.jvm.internal.Boxing;

import com.app.usecase.config.Userinfo;
import app.config.UserSettings;
import app.user.UserDataInfo;
import vertical.BaseVerticalFeedFragment;

@kotlin.coroutines.jvm.internal.DebugMetadata(
   c = "com.miriria.feed.vertical.BaseVerticalFeedFragment$saveUseInfo$1",
   f = "BaseVerticalFeedFragment.kt",
   l = {},
   m = "invokeSuspend"
)
public final class SaveUserInfoContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2 {
   public final BaseVerticalFeedFragment fragment;
   // Read only in invokeSuspend. b copies it into each new instance.
   public final Userinfo $userInfo;

   public SaveUserInfoContinuation(BaseVerticalFeedFragment fragment, Userinfo userInfo, kotlin.coroutines.Continuation<? super SaveUserInfoContinuation> completion) {
      super(2, (kotlin.coroutines.Continuation) completion);
      this.fragment = fragment;
      this.$userInfo = userInfo;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // The scope is cast but then dropped by b, so a non-scope argument still fails with
      // ClassCastException.
      return ((SaveUserInfoContinuation) (Object) this.b((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).s(kotlin.Unit.a);
   }

   @Override
   public final kotlin.coroutines.Continuation<kotlin.Unit> b(Object scope, kotlin.coroutines.Continuation<?> completion) {
      return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new SaveUserInfoContinuation(this.fragment, this.$userInfo, (kotlin.coroutines.Continuation) completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.coroutines.intrinsics.IntrinsicsKt.e();
      kotlin.ResultKt.b(result);
      // The view model is looked up again before setUserData, not kept in a local variable.
      BaseVerticalFeedFragment.resolveFeedViewModel(this.fragment).setSignedIn(true);
      String userId = this.$userInfo.getUserId();
      String email = this.$userInfo.getEmail();
      String fullName = this.$userInfo.getFullName();
      String userName = this.$userInfo.getUserName();
      String profileImageUrl = this.$userInfo.getProfileImageUrl();
      Boolean verified = this.$userInfo.getVerified();
      // The argument order differs from the getters above: fullName and userName come before
      // email. The two boxed flags are fixed as true and false, and the slot after them is null.
      UserDataInfo userData = new UserDataInfo(userId, fullName, userName, email, profileImageUrl, Boxing.boxBoolean(true), Boxing.boxBoolean(false),
            null, verified, 128, null);
      BaseVerticalFeedFragment.resolveFeedViewModel(this.fragment).setUserData(userData);
      ((UserSettings)this.fragment.getConfigState().getValue()).setNotificationEnabled(kotlin.jvm.internal.Intrinsics.f(this.$userInfo.getCreator(), Boxing.boxBoolean(true)));
      return kotlin.Unit.a;
   }
}
