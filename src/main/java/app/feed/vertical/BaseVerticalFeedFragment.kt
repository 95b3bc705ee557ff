package app.feed.vertical

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.R
import app.config.ConfigStore
import app.config.UserSettings
import app.feed.coroutines.AppLaunchHandler
import app.prefs2.SessionPreferences
import com.miriria.base.presentation.customView.ObvaToRegularTextView
import com.miriria.domain.entities.feed.VideoInfo
import config.AppConfig
import error.ApiException
import feedstate.FeedState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent

/**
 * The home vertical feed's base (VerticalFeedFragment): the SDK's stores it reads (config result,
 * the host's SDK settings, the signed-in user, the session) and the start behind the SDK key check.
 * validateSdk starts the feed only once the SDK has been validated (UserValidationActivity runs the
 * key check); the app launch then decides between the signed-in and the guest feed, and
 * onValidated sets the feed up.
 */
abstract class BaseVerticalFeedFragment : Fragment() {

    val configStore: ConfigStore by inject()
    val sdkConfig: Lazy<AppConfig> = KoinJavaComponent.inject(AppConfig::class.java, named("config_module"))
    val configState: Lazy<UserSettings> = KoinJavaComponent.inject(UserSettings::class.java)
    val sessionState: Lazy<SessionPreferences> = KoinJavaComponent.inject(SessionPreferences::class.java)

    /** Sets the feed up once the SDK is validated; isValidated is true when the check passed. */
    abstract fun onValidated(isValidated: Boolean)

    /** Shows the feed's error screen for a failed start. */
    abstract fun showError(message: String, error: ApiException)

    /**
     * Starts the feed behind the SDK key check: an SDK not validated yet gets the error screen and
     * its refusal; a validated one goes through the app launch (handleAppLaunch) to onValidated.
     */
    fun validateSdk(fragment: BaseVerticalFeedFragment) {
        if (!sdkConfig.value.appConfig.isSDKValidated) {
            val message = resources.getString(R.string.something_went_wrong)
            fragment.showError(message, ApiException("403", "Invalid SDK key"))
            return
        }
        fragment.lifecycleScope.launch(block = AppLaunchHandler(fragment, null) as suspend CoroutineScope.() -> Unit)
    }

    /** The app launch's outcome: showLogin is true for a guest (no signed-in user). */
    fun onSdkValidated(showLogin: Boolean) {
        FeedState.isSdkInitialized = true
        onValidated(true)
    }

    /** Signs the stored session out: the user, the session token and the signed-in flag. */
    fun resetSession() {
        configState.value.clear()
        sessionState.value.sessionId = null
        sessionState.value.isTrackingEnabled = false
    }

    /** The feed tabs (For You, Following): the selected one is drawn full, the other with half alpha. */
    fun selectTab(tab: ObvaToRegularTextView?) {
        tab?.alpha = 1f
    }

    fun unselectTab(tab: ObvaToRegularTextView?) {
        tab?.alpha = 0.5f
    }

    // VideoMenuListener actions the home feed leaves to its pages and host.
    open fun onVideoProfileClick(videoInfo: VideoInfo) {}
    open fun onVideoHide(videoInfo: VideoInfo) {}
    open fun onRefresh() {}
    open fun onLoadMore() {}
    open fun onLoginRequired() {}

    companion object {
        @JvmStatic
        fun resetSession(fragment: BaseVerticalFeedFragment) = fragment.resetSession()
    }
}
