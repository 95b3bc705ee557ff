/*
 * Resolves a key with LocalizationUtils.prefixWithPackage, using the application context reached
 * through the activity's app state.
 */
package app.discover.analytics;

import android.content.Context;
import core.Activity;
import localization.LocalizationUtils;

public final class LocalizedStrings {
    public static String getLocalizedString(Activity activity, String key) {
        Context ctx = activity.getAppState().getAppContext();
        return LocalizationUtils.prefixWithPackage(key, ctx);
    }
}
