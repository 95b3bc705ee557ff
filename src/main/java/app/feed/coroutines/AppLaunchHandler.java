package app.feed.coroutines;

import app.config.UserSettings;
import app.prefs2.SessionPreferences;
import app.user.UserDataInfo;
import app.feed.vertical.BaseVerticalFeedFragment;

import i30.b0_2;
import i30.r_2;
import m30.d_2;
import n30.b_2;
import o30.f_2;
import o30.l_2;
import s60.k0_2;
import w30.p_2;
import x30.m_2;

@f_2(c = "com.miriria.feed.vertical.BaseVerticalFeedFragment$handleAppLaunch$1", f = "BaseVerticalFeedFragment.kt", l = {}, m = "invokeSuspend")
public final class AppLaunchHandler extends l_2 implements p_2 {
    public final BaseVerticalFeedFragment fragment;

    public AppLaunchHandler(BaseVerticalFeedFragment baseVerticalFeedFragment, d_2<? super AppLaunchHandler> continuation) {
        super(2, (d_2) continuation);
        this.fragment = baseVerticalFeedFragment;
    }

    @Override
    public final d_2<b0_2> b(Object obj, d_2<?> continuation) {
        return (d_2<b0_2>) (d_2) new AppLaunchHandler(this.fragment, (d_2) continuation);
    }

    @Override
    public final Object E(Object obj, Object continuation) {
        return ((AppLaunchHandler) (Object) b((k0_2) obj, (d_2) continuation)).s(b0_2.a);
    }

    @Override
    public final Object s(Object obj) {
        b_2.e();
        r_2.b(obj);
        // Both the config and session values are cast to fixed types, so any other stored type
        // fails here.
        UserDataInfo user = ((UserSettings) this.fragment.getConfigState().getValue()).getUser();
        // A null user counts as logged out and goes straight to onSdkValidated(true).
        if (user != null ? m_2.f(user.isUserLoggedIn(), o30.b_2.a(true)) : false) {
            // A logged-in user without a region gets its session reset first.
            CharSequence region = ((SessionPreferences) this.fragment.getSessionState().getValue()).getRegion();
            // A null region and an empty region are both treated as missing.
            boolean regionMissing = region == null || region.length() == 0;
            if (regionMissing) {
                // The reset runs before onSdkValidated(false). Both logged-in branches end with
                // that same call, so the reset is the only difference between them.
                BaseVerticalFeedFragment.resetSession(this.fragment);
                this.fragment.onSdkValidated(false);
            } else {
                this.fragment.onSdkValidated(false);
            }
        } else {
            this.fragment.onSdkValidated(true);
        }
        return b0_2.a;
    }
}
