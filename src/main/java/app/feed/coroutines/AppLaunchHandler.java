/*
 * Decides, once per launch in a coroutine scope, what the fragment is told about SDK validation,
 * based on its current config and session state. invoke builds a fresh instance through create and
 * runs invokeSuspend. That body reads each state value once, never suspends, and ends in exactly
 * one onSdkValidated call: true when no logged-in user is found, false otherwise. For a logged-in
 * user with no region, resetSession runs before that call.
 */
package app.feed.coroutines;

import kotlin.coroutines.jvm.internal.Boxing;

import app.user.UserDataInfo;
import app.feed.vertical.BaseVerticalFeedFragment;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.miriria.feed.vertical.BaseVerticalFeedFragment$handleAppLaunch$1", f = "BaseVerticalFeedFragment.kt", l = {}, m = "invokeSuspend")
public final class AppLaunchHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    // Fragment captured at construction; create copies it into every new instance, so each run
    // reads the same fragment's state.
    public final BaseVerticalFeedFragment fragment;

    public AppLaunchHandler(BaseVerticalFeedFragment baseVerticalFeedFragment, Continuation<? super AppLaunchHandler> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = baseVerticalFeedFragment;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new AppLaunchHandler(this.fragment, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((AppLaunchHandler) (Object) this.create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        UserDataInfo user = this.fragment.getConfigState().getValue().getUser();
        // A user counts as logged in only when the user is non-null and isUserLoggedIn equals a
        // boxed true; a null user, a null flag or false all end in onSdkValidated(true).
        if (user != null ? Intrinsics.areEqual(user.isUserLoggedIn(), Boxing.boxBoolean(true)) : false) {
            // A logged-in user without a region gets its session reset first.
            CharSequence region = this.fragment.getSessionState().getValue().getRegion();
            // Null and an empty region both count as missing, so a one-character region already
            // skips the reset.
            boolean regionMissing = region == null || region.length() == 0;
            if (regionMissing) {
                BaseVerticalFeedFragment.resetSession(this.fragment);
                this.fragment.onSdkValidated(false);
            } else {
                this.fragment.onSdkValidated(false);
            }
        } else {
            this.fragment.onSdkValidated(true);
        }
        return Unit.INSTANCE;
    }
}
