/*
 * Gathers small Android and Kotlin helpers used around the feed: string checks and formatting,
 * screen-width and memory math, network and package queries, and dialogs. The dialogs are shown on
 * the activity's support fragment manager under the tag "TAG". The login prompt routes both of its
 * buttons to the SDK callback, which it reaches through a lazily read ActivityState. getUgcType
 * picks a layout from three optional config objects, and divideForDevice reads the shared
 * FeedState.isPaused flag.
 */
package app.feed.util

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.DisplayMetrics
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.config.UserSettings
import app.dialog.MessageDialog
import app.dialog.PromptDialog
import app.model.UgcLayout
import sdk.SdkEvent
import config.ActivityState
import app.strings.StringRes
import com.app.usecase.config.ConfigModel
import com.miriria.domain.entities.feed.VideoInfo
import com.miriria.domain.entities.feed.config.ConfigResultData
import feedstate.FeedState
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlin.math.roundToInt

/**
 * Shows a dialog to ask for permissions. Its action opens the app's settings screen.
 */
fun FragmentActivity.showPermissionsDialog() {
    // The action builds an app-details settings intent with a package URI for this app, so the
    // user lands on this app's own settings screen.
    MessageDialog(
        resources.getString(StringRes.permission_dialog_title),
        resources.getString(StringRes.permission_dialog_message),
        resources.getString(StringRes.permission_dialog_action),
        clickListener = {
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            val uri: Uri = Uri.fromParts("package", packageName, null)
            intent.data = uri
            startActivity(intent)
        },
        imageUrl = false
    )
        .show(supportFragmentManager, "TAG")

}

private fun sendLoginRequired(info: VideoInfo?, configManager: Lazy<ActivityState>, activity: FragmentActivity) {
    // Reading configManager.value forces the lazy ActivityState. The callback is nullable, so with
    // no callback set the event is not sent.
    val sdkCallback = configManager.value.sdkConfig.GISdkCallback
    sdkCallback?.onSdkEvent(SdkEvent.USER_LOGIN_REQUIRED, info)
}

private fun sendLoginRequiredPopup(info: VideoInfo?, configManager: Lazy<ActivityState>, activity: FragmentActivity) {
    val sdkCallback = configManager.value.sdkConfig.GISdkCallback
    sdkCallback?.onSdkEvent(SdkEvent.USER_LOGIN_REQUIRED, info)
}

/**
 * Strip the prefix from a String if it starts with it.
 */
fun String.removePrefix(prefix: String?): String {
    return if (prefix != null && this.startsWith(prefix)) {
        this.substring(prefix.length)
    } else {
        this
    }
}

fun String.toTitleCase(): String {
    val buffer = StringBuffer()
    // Each run of letters is rewritten as an uppercase first letter plus a lowercase rest, and
    // appendTail keeps the text after the last run, so "hELLO wORLD-x" becomes "Hello World-X".
    val matcher = Pattern.compile("([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE).matcher(this)
    while (matcher.find()) {
        matcher.appendReplacement(buffer, matcher.group(1).uppercase(Locale.getDefault()) +
                matcher.group(2).lowercase(Locale.getDefault()))
    }
    return matcher.appendTail(buffer).toString()
}

/**
 * Verify that String has correct pattern and is a valid email address.
 * Valid examples - test@test.com, te.st@test.com, test2@test2.com etc.
 */
fun String.isValidEmail(): Boolean {
    val pattern: Pattern
    val matcher: Matcher
    val EMAIL_PATTERN = "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@" +
            "[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})\$"
    pattern = Pattern.compile(EMAIL_PATTERN)
    matcher = pattern.matcher(this)
    return matcher.matches()
}

/**
 * Verify that the String only contains alphabetical characters and potentially spaces.
 */
fun String.isAlphaOrSpace(): Boolean {
    val pattern: Pattern
    val matcher: Matcher
    // The star quantifier lets the empty string match too, so "" returns true.
    val EMAIL_PATTERN = "^[A-Za-z\\s]*\$"
    pattern = Pattern.compile(EMAIL_PATTERN)
    matcher = pattern.matcher(this)
    return matcher.matches()
}

fun String.validatePassword(confirmPassword: String, context: Context?): Pair<Boolean, String> {
    // Only length is checked: "abc1234" (7 chars) fails, and an 8-character string returns (true,
    // ""). The English text is used when context is null.
    if (this.length < 8) {
        val errorMessage = context?.getString(StringRes.password_too_short)
            ?: "Password must be at least 8 characters."
        return Pair(false, errorMessage)
    }
    return Pair(true, "")
}

/**
 * Verify that the String only contains alphanumerics and underscores.
 */
fun String.isAlphanumeric(): Boolean {
    val pattern: Pattern
    val matcher: Matcher
    val EMAIL_PATTERN = "^[A-Za-z0-9_]*\$"
    pattern = Pattern.compile(EMAIL_PATTERN)
    matcher = pattern.matcher(this)
    return matcher.matches()
}

fun Activity.getScreenWidth(): Int {
    val displayMetrics = DisplayMetrics()
    // From API 30 the real display size is read; if display is null, the metrics keep their zero
    // defaults and 0 is returned. Older versions use the deprecated default display metrics.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val doubleCheckedDisplayMetrics = DisplayMetrics()
        display?.getRealMetrics(doubleCheckedDisplayMetrics)
        return doubleCheckedDisplayMetrics.widthPixels
    } else {
        @Suppress("DEPRECATION")
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        return displayMetrics.widthPixels
    }
}

fun Float.divideBy(param: Float): Float {
    return this / param
}

fun Int.divideToFloat(param: Float): Float {
    return this / param
}

fun Activity.getNarrowWidth(): Int = getScreenWidth().divideToFloat(0.8f).toInt()
fun Activity.getWideWidth(): Int = getScreenWidth().divideToFloat(1.3f).toInt()

fun Activity.clampWidth(value: Int): Int {
    // Keeps value between width/1.3 and width/0.8. For a 1000 px screen the bounds are 769 and
    // 1250, so 1300 gives 1250, 500 gives 769 and 900 stays 900.
    return if (value > getNarrowWidth()) getNarrowWidth() else
        if (value < getWideWidth()) getWideWidth() else value
}

fun <E> List<E>.toCommaList(): String {
    // Every item is followed by a comma, including the last one, so [1, 2] gives "1,2," and an
    // empty list gives "".
    val sbItemIds = StringBuilder()
    for (itemId in this) {
        sbItemIds.append(itemId).append(",")
    }
    return sbItemIds.toString()
}

fun <E> List<E>.toCommaSeparated(): String {
    val sbItemIds = StringBuilder()
    for (itemId in this) {
        sbItemIds.append(itemId).append(",")
    }
    return sbItemIds.toString()
}

fun FragmentActivity.showLoginPopup(configManager: Lazy<ActivityState>, pageName: String, info: VideoInfo? = null) {
    val dialog = PromptDialog("", this.resources.getString(StringRes.login_prompt_message) + " " + this.getAppName(),  emptyPrompt = true, breakLine = false,
        callsiteId = pageName, callsiteName = "NA", promptType = "login popup")
    dialog.setPrimaryButtonText(this.resources.getString(StringRes.login_prompt_primary_action))
    dialog.setSecondaryButtonText(this.resources.getString(StringRes.login_prompt_secondary_action))
    // Both buttons send USER_LOGIN_REQUIRED with info through the SDK callback and then dismiss
    // the dialog.
    dialog.setPrimaryClickListener(object : PromptDialog.PrimaryClickListener {
        override fun onClick() {
            sendLoginRequiredPopup(info, configManager, this@showLoginPopup)
            dialog.dismiss()
        }
    })
    dialog.setSecondaryClickListener(object : PromptDialog.SecondaryClickListener {
        override fun onClick() {
            sendLoginRequired(info, configManager, this@showLoginPopup)
            dialog.dismiss()
        }
    })
    dialog.show(this.supportFragmentManager, "TAG")
}

fun String.toQueryParam(medium: String): String {
    return medium + "=" + this
}

fun String.buildUrl(medium: String, authority: String): String {
    return "https://$authority/data?$medium=$this"
}

fun Int.remainder(other: Int): Int {
    return this % other
}

fun Context.getTotalMemoryGb(): Int {
    val memInfo = ActivityManager.MemoryInfo()
    val actManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    actManager.getMemoryInfo(memInfo)
    // Long division by 2^30 already drops the fraction, so roundToInt changes nothing: about 3.8
    // GB of total memory gives 3.
    return (memInfo.totalMem / (1024 * 1024 * 1024)).toDouble().roundToInt()
}

fun Int.divideRoundingUp(other: Int): Int {
    // Adds one only for a positive remainder: 7 by 2 gives 3 and 6 by 2 gives 3. A negative
    // remainder adds nothing, so -7 by 2 gives -3. A zero divisor throws ArithmeticException.
    val div = this / other
    val mod = this % other
    val increment = if (mod > 0) 1 else 0
    return div + increment
}

fun String.prefixWithPackage(context: Context?): String {
    return if (context == null) this else {
        context.packageName + "_" + this
    }
}

fun Int.divideForDevice(): Int {
    // The result depends on the global paused flag at call time: 90 gives 30 when paused and 45
    // otherwise.
    if (FeedState.isPaused) {
        return this / 3
    }
    return this / 2
}

fun String.isLongEnoughTrimmed(minLength: Int): Boolean {
    // Every character at or below a space, control characters included, is trimmed before
    // comparing, so "  ab " with minLength 3 is false.
    val trimmed = this.trim { it <= ' ' }
    return trimmed.length >= minLength
}

fun List<String>.isCountryAllowed(configModel: ConfigModel): Boolean {
    // An empty list allows every country. Otherwise the config's country or the literal "ALL" must
    // be in the list.
    return this.isEmpty() || this.contains(configModel.country) || this.contains("ALL")
}

fun PackageManager.isPackageInstalled(packageName: String): Boolean {
    return try {
        getApplicationInfo(packageName, 0)
        true
    } catch (e: Exception) {
        false
    }
}

/**
 * Picks the UGC layout from the remote config, the app config and the user settings.
 */
fun getUgcType(config: ConfigResultData?, configModel: ConfigModel?, userSettings: UserSettings?): UgcLayout {
    // A null config gives FULL_UGC. With UGC disabled, the result is PARTAIL_UGC if the bottom bar
    // is on, else TOP_BAR. With partial UGC on, the result is FULL_UGC when notifications are
    // enabled, else the same bottom-bar choice. Otherwise the result is FULL_UGC.
    if(config != null && !config.ugcEnabled){
        return if(configModel != null && configModel.isBottomBarEnable){
            UgcLayout.PARTAIL_UGC
        } else UgcLayout.TOP_BAR
    } else if(config != null && config.partialUgcEnabled){
        return if(userSettings != null && userSettings.isNotificationEnabled){
            UgcLayout.FULL_UGC
        } else if(configModel != null && configModel.isBottomBarEnable){
            UgcLayout.PARTAIL_UGC
        } else UgcLayout.TOP_BAR
    } else return UgcLayout.FULL_UGC
}

/**
 * Check if there is any connectivity
 */
fun Context.isNetworkAvailable(): Boolean {
    val connectivityManager =
        getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // No active network or no capabilities means offline; otherwise any of the five listed
    // transports counts as connected.
    val network = connectivityManager.activeNetwork ?: return false
    val actNw =
        connectivityManager.getNetworkCapabilities(network) ?: return false

    return when {
        actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
        actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
        actNw.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
        actNw.hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> true
        actNw.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) -> true
        else -> false
    }
}

fun Fragment.showPermissionsDialogForFragment() {
    activity?.let { it.showPermissionsDialog() }
}
