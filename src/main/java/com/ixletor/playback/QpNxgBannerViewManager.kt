/*
 * Exposes a React Native view named QpNxgBannerView that shows a companion ad for an ad cue point.
 * The width, height and playerID props are stored on the manager. Setting adCuepointEvent runs
 * loadBannerView, which converts the cue point, builds a CompanionAdView of the stored size, and
 * asks a CompanionAdEventProcessor for the ads. The processor's callback attaches the ad on the UI
 * thread, and a single shared listener reports clicks, errors and shown ads to JavaScript, tagged
 * with the stored player ID. Because these values live on the manager, all banner instances share
 * them, and a new size only affects banners loaded after it is set.
 */
package com.ixletor.playback

import android.util.Log
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.UiThreadUtil
import com.facebook.react.bridge.WritableMap
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.annotations.ReactProp
import com.ixletor.playback.view.BannerView
import com.ixletor.vstb7.error.Error
import com.ixletor.vstb7.player.triton.ad.CompanionAdEventProcessor
import com.ixletor.vstb7.player.triton.view.CompanionAdView
import com.ixletor.vstb7.util.getApplicationContext

class QpNxgBannerViewManager: SimpleViewManager<BannerView>() {
    companion object {
        private const val COMPONENT_NAME = "QpNxgBannerView"
    }

    /**
     * Stays -1 until the playerID prop arrives; it is read when each ad event is sent, not when
     * the banner loads.
     */
    private var mPlayerID = -1

    /**
     * Set in createViewInstance; reading it before any view has been created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var reactContext: ReactContext

    private var adCuePoint: ReadableMap? = null
    /**
     * Default banner size of 300 by 250, passed to setCompanionAdViewSize when a banner loads.
     */
    private var bannerWidth = 300
    private var bannerHeight = 250

    override fun getName(): String {
        return COMPONENT_NAME
    }

    @ReactProp(name = "adCuepointEvent")
    fun setAdCuePointEvent(view: BannerView?, event: ReadableMap?)
    {
        adCuePoint = event
        // Stores the view so the asynchronous callback in loadBannerView knows where to attach; a
        // later cue point for another view replaces it.
        bannerView = view

        // Loads immediately, so the width and height must already be set to apply to this banner.
        loadBannerView()
    }

    @ReactProp(name = "height")
    fun setHeight(view: BannerView?, height: Int) {
        bannerHeight = height
    }

    @ReactProp(name = "playerID")
    fun setPlayerId(view: BannerView?, playerID: Int) {
        Log.i("QpNxgBannerView", "setPlayerID: $playerID")
        mPlayerID = playerID
    }

    @ReactProp(name = "width")
    fun setWidth(view: BannerView?, width: Int) {
        bannerWidth = width
    }

    public override fun createViewInstance(reactContext: ThemedReactContext): BannerView {
        Log.i("QpNxgBannerView", "created view")
        this.reactContext = reactContext
        return BannerView(reactContext)
    }

    /**
     * Adds a companion ad view to the passed banner view
     *
     * @param view the banner view on which the companion ad view should be added to.
     * @see CompanionAdView
     *
     */
    private fun attachToView(view: BannerView?, adView: CompanionAdView?) {
        val lp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,  ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER)
        lp.gravity = Gravity.CENTER
        // Does nothing if either view is null, so the ad is dropped when no banner view is stored.
        if (adView != null && view != null) {
            // Walks backwards so removing a child does not shift the indexes still to be visited;
            // earlier companion ads are cleared before the new one is added.
            for (i in view.childCount - 1 downTo 0) {
                if (view.getChildAt(i) is CompanionAdView) view.removeViewAt(i)
            }
            // Index 0 places the ad first in the FrameLayout, drawn beneath any other children of
            // the banner.
            view.addView(adView, 0, lp)
        }
    }

    private var bannerView: BannerView? = null

    private val companionAdListener = object: CompanionAdView.CompanionAdListener {
        override fun onCompanionAdClicked(
            companionAdView: CompanionAdView,
            clickThroughURL: String
        ) {
            val event = Arguments.createMap().apply {
                // The click-through URL is the payload value, keyed by the event name itself.
                putString("bannerViewDidClick", clickThroughURL)
            }
            sendEvent(reactContext, "bannerViewDidClick", event)
        }

        override fun onCompanionAdError(companionAdView: CompanionAdView, error: Error) {
            val errEvent = toPlayerErrorJS(error)
            sendEvent(reactContext, "bannerViewFailed", errEvent)
        }

        override fun onCompanionAdGone(companionAdView: CompanionAdView) {
        }

        override fun onCompanionAdVisible(companionAdView: CompanionAdView) {
            val event = Arguments.createMap().apply {
                putBoolean("bannerViewDidPresentAd", true)
            }
            sendEvent(reactContext, "bannerViewDidPresentAd", event)
        }

        // Same as the player listener's sendEvent, except the player ID comes from this manager's
        // current mPlayerID.
        private fun sendEvent(
            reactContext: ReactContext?,
            eventName: String,
            pars: WritableMap
        ) {
            if (reactContext == null) {
                return
            }

            Log.d("QpNxgPlayer", "sendEvent: >>"+eventName+"<<")
            pars.putInt(PLAYER_EVENT_UPDATE_PLAYER_ID, mPlayerID)
            reactContext
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
                .emit(eventName, pars)
        }
    }

    private fun loadBannerView() {
        // A null cue point, or one with neither inline nor remote VAST, returns early and leaves
        // the current banner untouched.
        val cuePointMetadata = if(adCuePoint != null) toAdCuepoints(adCuePoint!!) else null

        val vastInline = cuePointMetadata?.vastInline
        val vastRemote = cuePointMetadata?.vastRemote

        if (vastInline.isNullOrEmpty() && vastRemote.isNullOrEmpty()) {
            return
        }

        // A new ad view is built for each load, using the application context rather than the
        // themed React context.
        val adView = CompanionAdView(getApplicationContext())
        adView.setCompanionAdViewSize(bannerWidth, bannerHeight)
        adView.setCompanionAdListener(companionAdListener)

        val companionAdEventProcessor = CompanionAdEventProcessor()
        companionAdEventProcessor.processCompanionAdEvent(cuePointMetadata
        ) { companionAds, error ->
            // Remote VAST completes on a background thread, and views are built on the UI thread.
            UiThreadUtil.runOnUiThread {
                // When companionAds is null nothing is attached, and the error argument is not
                // used here.
                if (companionAds != null) {
                    adView.showCompanionAdView(companionAds)
                    attachToView(bannerView, adView)
                }
            }
        }
    }
}
