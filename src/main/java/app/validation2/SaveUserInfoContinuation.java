/*
 * Stores a Userinfo as the signed-in user. It marks the user store as logged in, saves a
 * UserDataInfo built from the Userinfo fields and sets the creator flag in the creator store. The
 * body does not suspend, so all three writes happen in one call of invokeSuspend.
 */
package app.validation2;

import com.app.usecase.config.Userinfo;
import com.miriria.validation.UserValidationActivity;

import app.user.UserDataInfo;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(f = "UserValidationActivity.kt", l = {}, m = "invokeSuspend", c = "com.miriria.validation.UserValidationActivity$saveUseInfo$1")
public final class SaveUserInfoContinuation extends SuspendLambda implements Function2 {
    public final UserValidationActivity this$0;
    public final Userinfo $userInfo;

    public SaveUserInfoContinuation(final UserValidationActivity userValidationActivity, Userinfo userinfo, Continuation<? super SaveUserInfoContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = userValidationActivity;
        this.$userInfo = userinfo;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The new instance keeps the same activity and Userinfo; the scope argument is not stored.
        return (Continuation<Unit>) (Continuation) new SaveUserInfoContinuation(this.this$0, this.$userInfo, (Continuation) continuation);
    }

    @Override
    public final Object invoke(final Object coroutineScope, final Object continuation) {
        return ((SaveUserInfoContinuation) (Object) this.create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(o);
        UserValidationActivity.getUserStore(this.this$0).setLoggedIn(true);
        // Fields are copied from Userinfo in this order: id, full name, user name, email and
        // profile image URL, then two fixed flags (true and false), a null, and the verified
        // value.
        UserValidationActivity.getUserStore(this.this$0).saveUser(new UserDataInfo(this.$userInfo.getUserId(), this.$userInfo.getFullName(), this.$userInfo.getUserName(), this.$userInfo.getEmail(), this.$userInfo.getProfileImageUrl(), Boxing.boxBoolean(true), Boxing.boxBoolean(false), null, this.$userInfo.getVerified(), 128, null));
        // The creator flag is true only when getCreator() equals Boolean true; null and false both
        // store false.
        UserValidationActivity.getCreatorStore(this.this$0).setCreator(Intrinsics.areEqual(this.$userInfo.getCreator(), Boxing.boxBoolean(true)));
        return Unit.INSTANCE;
    }
}
