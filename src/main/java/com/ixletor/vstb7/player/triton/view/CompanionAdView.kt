package com.ixletor.vstb7.player.triton.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Point
import android.net.Uri
import android.util.AttributeSet
import android.util.Base64
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import com.ixletor.vstb7.error.Error
import com.ixletor.vstb7.player.triton.internal.defaultPlayerLogger
import com.ixletor.vstb7.player.triton.model.ad.CompanionAd
import com.ixletor.vstb7.player.triton.model.ad.trackAdClicks
import com.ixletor.vstb7.player.triton.model.ad.trackAdCreatives
import com.ixletor.vstb7.player.triton.model.ad.trackAdImpressions
import java.net.URL
import java.util.Locale

/**
 * This class encapsulates a WebView that can be used to display the companion ad for a loaded
 * stream's Ad Break.
 */
class CompanionAdView @JvmOverloads
constructor(context: Context,
            attrs: AttributeSet? = null,
            defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val ABOUT_BLANK = "about:blank"
        private const val DATA_ENCODING = "UTF-8"
        private const val DATA_MIME_TYPE = "text/html"
        private const val BASE_DATA_MIME_TYPE = "text/html; charset=utf-8"
        private const val HTML_SCRIPT_TAG = "<script>"
        private const val HTML_HTMLT_TAG = "<html>"
        /**
         * Base and history URL for HTML that contains a script tag, so that markup loads under an
         * http origin instead of a data one.
         */
        private const val BASE_URL = "http://localhost/"
        /**
         * This is a prefix check, so "https" resources also match.
         */
        private const val BASE_URL_PROTOCOL = "http"
        private const val INVALID_INDEX= -1
    }

    /**
     * [CompanionAdListener] listens to companion ad events such as clicks, visible and gone.
     */
    interface CompanionAdListener {

        /**
         * Callback triggered when a companion ad is clicked.
         *
         * @param companionAdView The companion ad view that was clicked.
         * @param clickURL URL that the companion ad is pointing at.
         */
        fun onCompanionAdClicked(companionAdView: CompanionAdView, clickURL: String)

        /**
         * Callback triggered when a companion ad is visible.
         *
         * @param companionAdView The companion ad view that's visible.
         */
        fun onCompanionAdVisible(companionAdView: CompanionAdView)

        /**
         * Callback triggered when a companion ad is gone.
         *
         * @param companionAdView The companion ad view that's gone.
         */
        fun onCompanionAdGone(companionAdView: CompanionAdView)

        /**
         * Callback triggered when a companion ad has an error.
         *
         * @param companionAdView The companion ad view that has errored.
         * @param error Error information for the problem.
         */
        fun onCompanionAdError(companionAdView: CompanionAdView,
                               error: Error)
    }

    /**
     * [CompanionAdListener] that is notified when the companion ad view has clicks, becomes visible
     * or invisible (gone).
     */
    private var companionAdListener: CompanionAdListener? = null

    fun getCompanionAdListener(): CompanionAdListener? {
        return companionAdListener
    }

    // Only one listener is held, and a later call replaces the earlier one.
    fun setCompanionAdListener(listener: CompanionAdListener) {
        companionAdListener = listener
    }

    /**
     * Returns the screen's densityPixelsToPixelScale.
     */
    private var densityPixelsToPixelScale = if (isInEditMode) {
        1f
    } else {
        context.resources.displayMetrics.density
    }

    /**
     * [WebView] for the content of the companion ad.
     */
    private var webView: WebView? = null

    /**
     * [WebClient] for the [WebView] used to show the companion ad.
     */
    private var webViewClient: WebClient? = null

    /**
     * The desired primary width in density pixels for the companion ad.
     */
    var companionAdViewWidth: Int = 0
        private set

    /**
     * The desired primary height in density pixels for the companion ad.
     */
    var companionAdViewHeight: Int = 0
        private set

    /**
     * The fallback width, in density pixels, to use when the primary size is not found.
     */
    var companionAdViewFallbackWidth: Int = 0
        private set

    /**
     * The fallback height, in density pixels, to use when the primary size is not found.
     */
    var companionAdViewFallbackHeight: Int = 0
        private set

    /**
     * The current [CompanionAd] that's visible to the user or null for not visible.
     */
    private var activeCompanionAd: CompanionAd? = null

    /**
     * The [FrameLayout.LayoutParams] used by the [WebView] to display in this view.
     */
    private var companionAdLayoutParams: FrameLayout.LayoutParams? = null

    /**
     * The Fallback [FrameLayout.LayoutParams] used by the [WebView] to display in this view.
     */
    private var fallbackLayoutParams: FrameLayout.LayoutParams? = null

    /**
     * [WebViewClient] for the companion ad [WebView] that also tracks touches and clicks on it.
     */
    inner class WebClient: WebViewClient(), View.OnTouchListener {
        /**
         * Set by a D-pad centre press, and briefly by touch, so that the next navigation or
         * request is treated as a click on the ad.
         */
        @Volatile
        private var webViewClicked: Boolean = false

        init{
            // webView is assigned before this client is constructed, so the touch listener
            // attaches to the view being created.
            webView?.setOnTouchListener(this)
        }

        /**
         * Clearing is done by loading about:blank. The hide and the gone callback come later from
         * onPageFinished, not from this call.
         */
        fun clearCompanionAdView() {
            loadCompanionAdView(ABOUT_BLANK)
        }

        private fun launchBrowser(url: String?) {
            if (url == null) {
                return
            }

            defaultPlayerLogger.trace(LaunchBrowserMessage(url))
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            context.startActivity(intent)
        }

        fun loadCompanionAdView(url: String) {
            val view = webView?.also { view ->
                //
                // `about:blank` is loaded to clear the view, so it is not logged.
                //
                if (url != ABOUT_BLANK && view.url != ABOUT_BLANK) {
                    defaultPlayerLogger.trace(LoadCompanionAdMessage(url))
                }

                // A fresh load must not inherit a pending click, or its own requests would be
                // reported as clicks.
                webViewClicked = false
                view.loadUrl(url)
            }

            // Reached only when the WebView is null, for example after release().
            if (view == null) {
                clearWebView()
                defaultPlayerLogger.trace(ReleasedLoadMessage)
                return
            }
        }

        fun loadHTML(html: String) {
            val view = webView?.also { view ->
                defaultPlayerLogger.trace(LoadHtmlMessage(html))

                // Reset for the same reason as in loadCompanionAdView.
                webViewClicked = false

                // Only the exact lowercase "<script>" text is matched, so a tag with attributes
                // takes the loadData path.
                if (html.contains(HTML_SCRIPT_TAG)) {
                    view.loadDataWithBaseURL(
                        BASE_URL,
                        html,
                        BASE_DATA_MIME_TYPE,
                        DATA_ENCODING,
                        BASE_URL)
                }
                else {
                    view.loadData(
                        Base64.encodeToString(html.toByteArray(Charsets.UTF_8), Base64.NO_PADDING),
                        BASE_DATA_MIME_TYPE,
                        "base64")
                }
            }

            if (view == null) {
                clearWebView()
                defaultPlayerLogger.trace(ReleasedHtmlLoadMessage)
                return
            }
        }

        /**
         * The flag is cleared first so later requests from the same page do not report the click
         * again.
         */
        private fun onCompanionAdViewClicked() {
            //
            // Clear Temporary 'clicked' state
            //
            webViewClicked = false

            //
            // Track companion ad clicks
            //
            activeCompanionAd?.also { ad ->
                trackAdClicks(ad)
            }

            // The listener is told of a click only when the ad has a click-through URL. Tracking
            // above runs either way.
            val clickThroughUrl = activeCompanionAd?.clickThroughURL

            if (null != clickThroughUrl && null != companionAdListener) {
                companionAdListener?.onCompanionAdClicked(this@CompanionAdView, clickThroughUrl)
            }
        }

        /**
         * Returning null lets the WebView fetch every request itself. This hook only detects the
         * first request after a click.
         */
        override fun shouldInterceptRequest(view: WebView, url: String): WebResourceResponse? {
            if (webViewClicked) {
                view.post {
                    if (webViewClicked) {
                        onCompanionAdViewClicked()
                    }
                }
            }
            return null
        }

        override fun shouldOverrideKeyEvent(view: WebView, event: KeyEvent): Boolean {
            // Returning false lets the page handle the centre key. Returning true keeps every
            // other key from the page.
            if (event.keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                webViewClicked = true
                return false
            }

            return true
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // After a click, navigation inside the view is cancelled and reported to the listener
            // instead. Otherwise the page navigates in place.
            if (webViewClicked) {
                onCompanionAdViewClicked()
                return true
            }
            return false
        }

        /**
         * about:blank marks a cleared view, so it is hidden and reported gone. Any other finished
         * page is shown and tracked.
         */
        override fun onPageFinished(view: WebView, url: String) {
            if (url == ABOUT_BLANK) {
                hideWebView()
                onCleared()
            } else {
                showWebView()
                onLoaded()
            }
        }

        override fun onReceivedError(
            view: WebView,
            errorCode: Int,
            description: String,
            failingUrl: String
        ) {

            //
            // Log the actual error to the console.
            //
            defaultPlayerLogger.trace(ReceivedErrorMessage(failingUrl,description))

            // The view is hidden before the listener is told of the error, then cleared with
            // about:blank.
            hideWebView()
            val readableError = webViewToAdErrorMessage(errorCode)
            onError(readableError)
            clearCompanionAdView()
        }

        /**
         * Only the timeout and host lookup codes get specific text. Every other code maps to the
         * generic message.
         */
        private fun webViewToAdErrorMessage(error: Int): String {
            val errorMessage = when (error) {
                ERROR_TIMEOUT -> {
                    "Server connection timed out for Web View Client call."
                }
                ERROR_HOST_LOOKUP -> {
                    "Server or proxy hostname lookup failed in Web View Client."
                }
                else -> {
                    "Unknown failure has occurred."
                }
            }
            return errorMessage
        }

        /**
         * A press reports the click at once, and returning false for down and up lets the WebView
         * still see the tap. Every other action is consumed, so moves never reach the page.
         */
        override fun onTouch(view: View, event: MotionEvent): Boolean {
            when(event.action) {
                MotionEvent.ACTION_DOWN -> {
                    webViewClicked = true
                    onCompanionAdViewClicked()
                    return false
                }
                MotionEvent.ACTION_UP -> return false
            }

            return true
        }
    }

    //region CompanionAd View Lifecycle

    /**
     * Returns `true` if a valid [CompanionAd] is being shown on the [WebView].
     */
    fun isCompanionAdViewVisible(): Boolean {
        // False when no WebView has been created yet, or after release().
        return webView?.visibility == VISIBLE
    }

    /**
     * Safely shows the [WebView] if a value is non-null.
     */
    private fun showWebView() {
        webView?.visibility = VISIBLE
    }

    /**
     * Safely hides the [WebView] if a value is non-null.
     */
    private fun hideWebView() {
        webView?.visibility = GONE
    }

    //endregion

    //region CompanionAd View Size

    private fun createLayoutParams(width: Int, height: Int): FrameLayout.LayoutParams {
        // Sizes are stored in dp and converted here. For example, 300 x 250 dp at density 2.625
        // gives 788 x 656 px.
        val densityWidth = densityPixelsToPixels(densityPixelsToPixelScale, width)
        val densityHeight = densityPixelsToPixels(densityPixelsToPixelScale, height)

        return FrameLayout.LayoutParams(densityWidth,
                densityHeight,
                Gravity.CENTER)
    }

    private fun densityPixelsToPixels(densityPixelsToPixelScale: Float, density: Int): Int {
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 300 x 1.5 = 450.0
        // gives 450, and 100 x 2.625 = 262.5 gives 263.
        return (density * densityPixelsToPixelScale + 0.5f).toInt()
    }

    /**
     * Sets the primary size to [width] x [height] density pixels and clears the fallback size.
     * @param width The preferred primary width.
     * @param height The preferred primary height.
     */
    fun setCompanionAdViewSize(width: Int, height: Int) {
        // Passing 0 for the fallback width removes any fallback layout params.
        this.setCompanionAdViewSize(width, height, 0, 0)
    }

    /**
     * Sets the width and height for the [WebView] that will present the companion ad,
     * must be called before loading the ad metadata.
     *
     * @param companionAdViewWidth The preferred primary width.
     * @param companionAdViewHeight The preferred primary height.
     * @param companionAdViewFallbackWidth The fallback width to use when the primary size is not found.
     * @param companionAdViewFallbackHeight The fallback height to use when the primary size is not found.
     */
    fun setCompanionAdViewSize(companionAdViewWidth: Int, companionAdViewHeight: Int,
                               companionAdViewFallbackWidth: Int, companionAdViewFallbackHeight: Int)
    {
        // Layout params are rebuilt only when a value changes. They reach the WebView on the next
        // showCompanionAdView call.
        if (this.companionAdViewWidth != companionAdViewWidth ||
            this.companionAdViewHeight != companionAdViewHeight) {
            this.companionAdViewWidth = companionAdViewWidth
            this.companionAdViewHeight = companionAdViewHeight

            val params = createLayoutParams(companionAdViewWidth, companionAdViewHeight)
            companionAdLayoutParams = params
        }

        if (this.companionAdViewFallbackWidth != companionAdViewFallbackWidth ||
            this.companionAdViewFallbackHeight != companionAdViewFallbackHeight) {

            this.companionAdViewFallbackWidth = companionAdViewFallbackWidth
            this.companionAdViewFallbackHeight = companionAdViewFallbackHeight

            // Only the fallback width decides here. A width of 0 or less means no fallback params,
            // whatever the height.
            fallbackLayoutParams = if (companionAdViewFallbackWidth > 0) {
                createLayoutParams(companionAdViewFallbackWidth, companionAdViewFallbackHeight)
            } else {
                null
            }
        }
    }

    //endregion

    //region CompanionAd View

    /**
     * Notifies the listener that the companion ad is gone, either after the web view has
     * loaded "about:blank" or when there is no web view client to clear.
     */
    private fun onCleared(): Unit? {
        // Returns null when no listener is set.
        return companionAdListener?.onCompanionAdGone(this)
    }

    /**
     * This method is called when the web_view_companion_ad has loaded its content request.
     */
    private fun onLoaded() {
        // Runs once for each non-blank page that finishes loading, so reloading the same ad tracks
        // it again.
        activeCompanionAd?.also { ad -> trackAdImpressions(ad) }
        activeCompanionAd?.also { ad -> trackAdCreatives(ad) }
        companionAdListener?.onCompanionAdVisible(this)
    }

    /**
     * Clears out the loaded html page and reports the error to the listener.
     */
    private fun onError(readableError: String) {
        // The view is reset before the listener is called, so the listener sees the cleared state.
        clearWebView()
        Error(264963, readableError).also { error ->
            defaultPlayerLogger.trace(ErrorLogMessage(error))
            companionAdListener?.onCompanionAdError(this@CompanionAdView, error)
        }
    }

    //endregion

    //region CompanionAd View Selection

    /**
     * Finds the first companion ad that matches a given size.
     *
     * @param companionAds A list of companion ads for the current ad break.
     * @param width Required width.
     * @param height Required height.
     *
     * @return The first [CompanionAd] that matches the size else null when a matching size
     * was not found.
     */
    private fun maybeFindCompanionAdWithSize(companionAds: List<CompanionAd>,
                                             width: Int,
                                             height: Int): CompanionAd? {
        // Both dimensions must match exactly, and list order decides among duplicates. A 0 x 0
        // fallback size matches ads that report 0 x 0.
        for (companionAd in companionAds) {
            if (companionAd.width == width && companionAd.height == height) {
                return companionAd
            }
        }

        return null
    }

    /**
     * Finds and returns the largest companion ad size that fits within
     * [containerWidth x containerHeight].
     *
     * @param companionAds A list of companion ads for the current ad break.
     * @param containerWidth Desired container width.
     * @param containerHeight Desired container height.
     *
     * @return [Point] with desired container width and height if any of the
     * companionAds fit within [containerWidth x containerHeight].
     */
    fun findBestCompanionAdViewSize(companionAds: List<CompanionAd>,
                                    containerWidth: Int,
                                    containerHeight: Int): Point? {
        var largestWidth = 0
        var largestHeight = 0
        for (companionAd in companionAds) {
            val width = companionAd.width
            val height = companionAd.height

            if (width > containerWidth || height > containerHeight) {
                continue
            }

            defaultPlayerLogger.trace(SizeLogMessage(width, height))

            // A size replaces the current best only if neither dimension shrinks, so the result
            // depends on list order. In a 320 x 250 container, [300 x 250, 320 x 50] gives 300 x
            // 250, while [320 x 50, 300 x 250] gives 320 x 50.
            if (largestWidth <= width && largestHeight <= height) {
                largestHeight = height
                largestWidth = width
            }
        }

        // Null when nothing fits, or when every fitting ad has a zero dimension.
        return if (largestWidth > 0 && largestHeight > 0) {
            Point(largestWidth, largestHeight)
        } else {
            null
        }
    }


    //endregion

    //region Ad Tracker

    /**
     * Shows the companion ad web view for the current ad break that exists within
     * the [companionAds] list of [CompanionAd].
     * @param companionAds List of companion ads for the current ad break.
     */
    fun showCompanionAdView(companionAds: List<CompanionAd>) {
        // Without a primary size nothing is matched. The view is only cleared here, not hidden
        // first.
        if (companionAdViewWidth <= 0 || companionAdViewHeight <= 0) {
            clearWebView()
            defaultPlayerLogger.trace(SizeNotSetMessage)
            return
        }

        // An empty list hides and clears through clear(), which does nothing after release().
        if (companionAds.size <= 0) {
            clear()
            defaultPlayerLogger.trace(NoCompanionAdsMessage)
            return
        }

        var usingFallback = false

        //
        // Findout if there are any companion ads with the right size, otherwise use fallback.
        //
        val companionAd = maybeFindCompanionAdWithSize(companionAds,
            companionAdViewWidth,
            companionAdViewHeight) ?: run {
            // Set before the fallback lookup, so it stays true even when that lookup also finds
            // nothing.
            usingFallback = true
            maybeFindCompanionAdWithSize(companionAds,
                companionAdViewFallbackWidth,
                companionAdViewFallbackHeight)
        }

        var resourceLoaded = false

        if (null != companionAd) {
            activeCompanionAd = companionAd

            //
            // Load the companion ad resource.
            //
            companionAd.resourceURI?.also { url ->
                //
                // Anything that isn't a valid URL is treated as HTML.
                //
                var isHtml = true

                // java.net.URL accepts only strings with a scheme it knows. Markup such as "<div>"
                // throws and is then treated as HTML.
                try {
                    URL(url)
                    isHtml = false
                }
                catch(ex: Exception) {
                }

                if (isHtml) {
                    loadHTMLResource(url)
                } else {
                    // Only URLs starting with "http" create a WebView, so another scheme loads
                    // only into a WebView that already exists.
                    loadStaticResource(url)
                }
                // Set once a resource is handed off, whether or not anything ends up loading.
                resourceLoaded = true
            }
        }

        //
        // No matching companion ad, or it has no resource.
        //
        if (!resourceLoaded) {
            // Built as, for example, " (300x250", using the primary size even when the fallback
            // was tried.
            val readableSize = " (" +
                "$companionAdViewWidth" +
                "x" + companionAdViewHeight

            val fallbackWidth = companionAdViewFallbackWidth

            clearWebView()
            defaultPlayerLogger.trace(WrongSizeMessage(readableSize))
        } else {
            webView?.also { webView ->
                if (usingFallback) {
                    //
                    // Checking is fallback LayoutParams are set since it is optional and use normal
                    // params otherwise.
                    //
                    webView.layoutParams = fallbackLayoutParams ?: companionAdLayoutParams
                } else{
                    webView.layoutParams = companionAdLayoutParams
                }
            }
        }
    }

    /**
     * Loads an HTML resource into a [WebView].
     * @param html HTML to put into a [WebView].
     */
    private fun loadHTMLResource(html: String) {
        // Passing the protocol itself makes sure the WebView is created for inline HTML.
        createWebViewIfNeeded(BASE_URL_PROTOCOL)
        webViewClient?.also { client ->
            val htmlLower = html.lowercase(Locale.getDefault())
            // The lowercase check makes "<HTML>" count too. Markup without an html tag is wrapped
            // in a full-size, zero-margin page so the creative fills the view.
            val htmlData = if (htmlLower.indexOf(HTML_HTMLT_TAG) == INVALID_INDEX) {
                """
        <html><head><style type="text/css">
        html, body {
          width:100%;
          height: 100%;
          margin: 0px;
          padding: 0px;
        }
        </style></head><body>$html</body><html>
        """.trimIndent()
            } else {
                html
            }

            client.loadHTML(htmlData)
        }
    }

    /**
     * Loads a remote resource into a [WebView].
     * @param urlString Companion ad resource location.
     */
    private fun loadStaticResource(urlString: String) {
        createWebViewIfNeeded(urlString)
        webViewClient?.also { client -> client.loadCompanionAdView(urlString) }
    }

    /**
     * Clears the contents of the web view.
     */
    fun clear() {
        // After release() the WebView is gone, so clearing is skipped.
        if (destroyed) {
            return
        }

        hideWebView()
        clearWebView()
    }

    /**
     * Clears the contents of the web view.
     */
    private fun clearWebView() {
        // With a client, the gone callback arrives later from onPageFinished. Without one, it is
        // sent at once.
        val client = webViewClient
        if (client != null) {
            client.clearCompanionAdView()
        } else {
            onCleared()
        }
    }

    /**
     * Creates and configures the [WebView] once, for resources starting with "http".
     */
    private fun createWebViewIfNeeded(urlString: String?) {
        // Any string starting with "http" passes, including "https".
        if (urlString == null || !urlString.startsWith(BASE_URL_PROTOCOL)) {
            return
        }

        //
        // Create the view only on the first call.
        //
        if (null == webView) {
            // Created once and reused for every later ad. Only release() drops it.
            WebView(context).also { view ->
                webView = view

                //
                // No focus, scrolling or scroll bars; hidden until loaded.
                //
                view.isFocusable = false
                view.isHorizontalScrollBarEnabled = false
                view.overScrollMode = View.OVER_SCROLL_NEVER
                view.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
                view.isVerticalScrollBarEnabled = false
                // Stays GONE until onPageFinished shows it for a non-blank page.
                view.visibility = View.GONE

                //
                // Transparent background.
                //
                view.setBackgroundColor(Color.TRANSPARENT)

                // webView must already be assigned here, because the WebClient init attaches the
                // touch listener to it.
                webViewClient = WebClient()
                view.webViewClient = webViewClient!!

                val webSettings = view.settings
                // Needed for HTML creatives that carry scripts.
                webSettings.javaScriptEnabled = true

                //
                // Disable zooming.
                //
                webSettings.setSupportZoom(false)
                webSettings.displayZoomControls = false

                //
                // Set third party cookie support for this WebView.
                //
                val cookieManager = CookieManager.getInstance()
                cookieManager.setAcceptThirdPartyCookies(view, true)

                // When reached through showCompanionAdView, the primary params are set, since that
                // method returns early without a primary size.
                this.addView(view, companionAdLayoutParams)
            }
        }
    }

    //endregion

    //region Lifecycle

    /**
     * Release all internal references, all other calls are no-ops afterwards.
     */
    fun release() {
        // Checked by clear(). The client is dropped too, so later clears report gone at once.
        destroyed = true
        activeCompanionAd = null
        webViewClient = null

        webView?.also { view ->
            removeView(view)
            // Removed from the hierarchy before being destroyed. webView is then null, so later
            // calls skip it.
            view.destroy()
            webView = null
        }
    }

    private var destroyed = false

    fun onResume(): Unit? {
        // Returns null when no WebView exists.
        return webView?.onResume()
    }

    fun onPause(): Unit? {
        // Returns null when no WebView exists.
        return webView?.onPause()
    }

    //endregion
}
