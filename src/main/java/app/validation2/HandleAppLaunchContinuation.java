/*
 * Decides which launch path UserValidationActivity takes, based on the stored user, the region
 * setting and the first-launch flag. It reads SessionPreferences and UserSettings through
 * getValue() on holders the activity returns. Every branch ends in exactly one call, to either
 * handleFirstLaunch or continueLaunch, sometimes after handleMissingRegion.
 */
package app.validation2;

import com.miriria.validation.UserValidationActivity;

import app.config.UserSettings;
import app.prefs2.SessionPreferences;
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

@DebugMetadata(f = "UserValidationActivity.kt", l = {}, m = "invokeSuspend", c = "com.miriria.validation.UserValidationActivity$handleAppLaunch$1")
public final class HandleAppLaunchContinuation extends SuspendLambda implements Function2 {
    public final UserValidationActivity this$0;

    public HandleAppLaunchContinuation(final UserValidationActivity userValidationActivity, Continuation<? super HandleAppLaunchContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = userValidationActivity;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new HandleAppLaunchContinuation(this.this$0, (Continuation) continuation);
    }

    @Override
    public final Object invoke(final Object coroutineScope, final Object continuation) {
        return ((HandleAppLaunchContinuation) (Object) this.create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(o);
        final UserDataInfo user = ((SessionPreferences) UserValidationActivity.getSessionPreferences(this.this$0).getValue()).getUser();
        // A user counts as logged in only when isUserLoggedIn() equals Boolean true. A missing
        // user, or a null or false flag, takes the logged-out branch.
        if (user != null ? Intrinsics.areEqual(user.isUserLoggedIn(), Boxing.boxBoolean(true)) : false) {
            final CharSequence region = ((UserSettings) UserValidationActivity.getUserSettings(this.this$0).getValue()).getRegion();
            // An empty region is treated like a missing one. For example, a logged-in user with
            // region "" triggers handleMissingRegion, and then, if isFirstLaunch() is false,
            // continueLaunch with false.
            if (region == null || region.length() == 0) {
                UserValidationActivity.handleMissingRegion(this.this$0);
                if (((SessionPreferences) UserValidationActivity.getSessionPreferences(this.this$0).getValue()).isFirstLaunch()) {
                    UserValidationActivity.handleFirstLaunch(this.this$0);
                } else {
                    UserValidationActivity.continueLaunch(this.this$0, false);
                }
            } else {
                // A logged-in user with a region skips the first-launch check and continues with
                // false.
                UserValidationActivity.continueLaunch(this.this$0, false);
            }
        } else if (((SessionPreferences) UserValidationActivity.getSessionPreferences(this.this$0).getValue()).isFirstLaunch()) {
            UserValidationActivity.handleFirstLaunch(this.this$0);
        } else {
            UserValidationActivity.continueLaunch(this.this$0, true);
        }
        return Unit.INSTANCE;
    }
}
