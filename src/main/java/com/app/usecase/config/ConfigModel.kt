package com.app.usecase.config

import android.content.Context
import androidx.annotation.Keep
import analytics.AnalyticsListener
import app.menu.MenuItem
import com.miriria.domain.entities.feed.VideoInfo
import com.miriria.domain.entities.feed.timeLine.SubFeedRequest
import com.google.gson.annotations.SerializedName as JsonKey
import config.AppConfig
import player.VideoResizeMode
import callbacks.GISdkCallback
import callbacks.SdkInitCallback

/**
 * Holds SDK settings. Fields with a private setter change only through the matching method below,
 * for example isAuthSkip through authSkip. Only environmentConfig and themeConfig carry JSON keys.
 */
@Keep
class ConfigModel {
    var appContext: Context? = null
    var carouselDetails: CarouselDetails? = null
    var GISdkCallback: GISdkCallback? = null
    var SDKInitCallBack: SdkInitCallback? = null
    var adsCustomParams: HashMap<String, String> = hashMapOf()
    var autoValidationData: MiriRiaAutoValidation? = null
        private set
    var currentVideo: VideoInfo? = null
    /**
     * Typed as a read-only Map, so callers replace the whole menu rather than adding entries to
     * it.
     */
    var customNavigationMenu: Map<String, MenuItem> = mutableMapOf()
    var deeplinkAuthority: String? = null
    var deeplinkData: String = ""
    /**
     * Set only through setDeepLink, while deeplinkAuthority and deeplinkData are assigned
     * directly.
     */
    var deeplinkUri: String? = null
        private set
    @JsonKey("environmentConfig")
    var environmentConfig: String? = null
    var miriRiaAnalyticsCallback: AnalyticsListener? = null
    var googleWebClientId: String? = null
    var isAnalyticsEvents = false
        private set
    var isAuthSkip = false
        private set
    var isAuthValidationSkip = false
        private set
    var isBottomBarEnable: Boolean = false
        private set
    /**
     * Defaults to true, as do coach marks, creator, Facebook and Google login; the other flags
     * start false.
     */
    var isDefaultProfile: Boolean = true
        private set
    var isDefaultShareDisabled: Boolean = false
        private set
    var isEnableBackButton = false
        private set
    var isEnableCoachMark: Boolean = true
    var isEnableCreator: Boolean = true
    var isFacebookLoginAndShareEnabled = true
        private set
    var isGoogleLoginEnabled = true
        private set
    var isLogEnable = false
    private var isParentIconEnable = false
    var isSDKValidated = false
    var country: String = ""
    var language: String = "en"
    var launchType: AppConfig.LaunchType = AppConfig.LaunchType.APP
    var logLevel: Int = 2
    var subFeedVideo: SubFeedRequest? = null
    @JsonKey("themeConfig")
    var themeConfig: ThemeConfig? = null
        private set
    var userType: AppConfig.UserType = AppConfig.UserType.AVOD
    var userDetailForAutoSign = UserInfoAutoSignIn()
    var videoResizeMode: VideoResizeMode = VideoResizeMode.AUTO
    var minViewDurationForViewEvent: Int = 1

    /**
     * Set the authentication skip flag
     */
    fun authSkip(value: Boolean) {
        // Independent of isAuthValidationSkip; setting one leaves the other unchanged.
        this.isAuthSkip = value
    }

    fun authValidationSkip(value: Boolean) {
        this.isAuthValidationSkip = value
    }


    /** Set default share handling disabled or enabled
     * @param value true to disable, false to enable.
     * By default it is false.
     */

    fun disableDefaultShare(value: Boolean) {
        this.isDefaultShareDisabled = value
    }

    /**
     * Enable or disable analytics events
     */
    fun enableAnalyticsEvents(value: Boolean) {
        this.isAnalyticsEvents = value
    }

    /**
     * send true if want to show back button false if hide
     */
    fun enableBackButton(value: Boolean) {
        this.isEnableBackButton = value
    }

    /**
     * Send True if want BottomBar enable or False
     */
    fun enableBottomBar(value: Boolean) {
        this.isBottomBarEnable = value
    }

    fun enableDefaultProfile(value: Boolean) {
        this.isDefaultProfile = value
    }

    /***
     *  Enable Facebook SingIn and Sharing
     *  @param value True if want to enable FB Sign-in and MiriRia Share App. False if Want to disable the sharing
     */

    fun enableFacebookLoginAndShare(value: Boolean) {
        this.isFacebookLoginAndShareEnabled = value
    }

    /**
     * Enable Google Login
     */

    fun enableGoogleLogin(value: Boolean) {
        this.isGoogleLoginEnabled = value
    }

    /**
     * AutoSign-in If Platform Passed User Details
     */

    fun setAutoValidation(value: MiriRiaAutoValidation?) {
        // Passing null clears any auto sign-in data set earlier.
        this.autoValidationData = value
    }

    fun setDeepLink(value: String?) {
        this.deeplinkUri = value
    }
}
