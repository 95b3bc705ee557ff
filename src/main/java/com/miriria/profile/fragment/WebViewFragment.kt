/*
 * Loads one of three web pages, chosen by the toolbar title, into a WebView. onCreate takes the
 * title from the navigation arguments before onViewCreated compares it with the about-us and
 * privacy-policy strings. Any other title falls back to the terms flow, and the chosen view-model
 * flow is collected. Each Success stores the url and calls loadWebPage, whose
 * ProgressWebViewClient shows a progress container while pages load.
 */
package com.miriria.profile.fragment

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import args.WebViewArgs
import app.databinding6.WebPageBinding
import feedstate.FeedState
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.presentation.AboutUsViewModel
import resources.StringIds
import app.result3.AboutUsDetailsResult
import app.result3.AboutUsInfoResult
import app.result3.AboutUsResult
import app.ui.toolbar.ToolbarFragment
import utils.getThemeColor

/**
 * A simple [Fragment] subclass.
 */
class WebViewFragment : ToolbarFragment() {

    /**
     * Set in onCreateView and cleared in onDestroy; every later access is null-safe, so calls made
     * while it is null do nothing.
     */
    var binding: WebPageBinding? = null
    val viewModel: AboutUsViewModel by viewModel()

    /**
     * Stays null without arguments, in which case neither string comparison matches and the terms
     * page is requested.
     */
    private var title: String? = null
    /**
     * Set only from a Success state; loadWebPage loads an empty string when it is still null.
     */
    private var url: String? = null
    /**
     * Inflates the layout and sets up the toolbar.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = WebPageBinding.inflate(inflater, container, false)
        binding?.contentLayout?.let {
            setupToolbar(it)
        }
        return binding!!.root
    }

    /**
     * Initializing the title of the toolbar.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (arguments != null) {
            title = navArgs<WebViewArgs>().value.title.toString()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        titleText?.visibility = View.VISIBLE
        titleText?.text = title
        // Color.parseColor throws IllegalArgumentException when the theme color string cannot be
        // parsed.
        titleText?.setTextColor(Color.parseColor(activity?.let { getThemeColor(it) }))

        // The title decides which page is requested and shown.
        if (title == resources.getString(StringIds.aboutUs))
            // Each collection runs until lifecycleScope is cancelled, so every later Success
            // reloads the page.
            lifecycleScope.launch { aboutUsFlow().collect { applyAboutUsState(it) } }
        else if (title == resources.getString(StringIds.privacyPolicy))
            lifecycleScope.launch { privacyFlow().collect { applyPolicyState(it) } }
        else
            lifecycleScope.launch { termsFlow().collect { applyTermsState(it) } }
        setupClickListeners()
    }

    fun aboutUsFlow() = viewModel.getAboutUsUrl(FeedState.sessionId)

    fun privacyFlow() = viewModel.getPrivacyPolicyUrl(FeedState.sessionId)

    fun termsFlow() = viewModel.getTermConditionUrl(FeedState.sessionId)

    /**
     * Only Success changes the screen; Idle, Loading and Failure leave the WebView as it is.
     */
    fun applyAboutUsState(state: AboutUsResult) {
        when (state) {
            is AboutUsResult.Idle -> Unit
            is AboutUsResult.Success -> {
                url = state.aboutUsDetails.aboutUsUrl.url
                loadWebPage()
            }
            is AboutUsResult.Failure -> Unit
            is AboutUsResult.Loading -> Unit
        }
    }

    fun applyPolicyState(state: AboutUsDetailsResult) {
        when (state) {
            is AboutUsDetailsResult.Idle -> Unit
            is AboutUsDetailsResult.Success -> {
                url = state.aboutUsDetails.aboutUsUrl.url
                loadWebPage()
            }
            is AboutUsDetailsResult.Failure -> Unit
            is AboutUsDetailsResult.Loading -> Unit
        }
    }

    fun applyTermsState(state: AboutUsInfoResult) {
        when (state) {
            is AboutUsInfoResult.Idle -> Unit
            is AboutUsInfoResult.Success -> {
                url = state.aboutUsDetails.aboutUsUrl.url
                loadWebPage()
            }
            is AboutUsInfoResult.Failure -> Unit
            is AboutUsInfoResult.Loading -> Unit
        }
    }

    @SuppressLint("SetJavaScriptEnabled", "NewApi")
    fun loadWebPage() {
        binding?.webView?.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
        binding?.webView?.isScrollbarFadingEnabled = false
        // Together with loadWithOverviewMode and useWideViewPort below, the smallest initial scale
        // lets the page open zoomed out to fit the view width.
        binding?.webView?.setInitialScale(1)
        val webSettings = binding?.webView?.settings
        webSettings?.javaScriptEnabled = true
        webSettings?.builtInZoomControls = true
        webSettings?.displayZoomControls = false
        webSettings?.loadWithOverviewMode = true
        webSettings?.useWideViewPort = true
        webSettings?.setSupportZoom(true)
        // These repeat earlier assignments; the later values win, so zoom controls end up
        // displayed.
        webSettings?.builtInZoomControls = true
        webSettings?.displayZoomControls = true
        binding?.webView?.settings?.cacheMode = WebSettings.LOAD_DEFAULT;
        // A new client is made on each load and shows or hides linearContainer around page loads.
        binding?.webView?.webViewClient =
            ProgressWebViewClient(binding?.linearContainer)
        binding?.webView?.loadUrl(url ?: "")
    }

    /**
     * Cleaning the memory.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Releases the binding's references to the views before the reference itself is dropped.
        binding?.unbind()
        binding = null
        title = null
        url = null
    }

    /**
     * Declaring the click events
     */
    fun setupClickListeners() {
        // The back button and the whole toolbar both go back through the activity.
        backButton?.setOnClickListener {
            activity?.onBackPressed()
        }
        toolbarLayout?.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    /**
     * Shows the progress view while a page loads and hides it once the page has finished.
     */
    class ProgressWebViewClient(val progressView: LinearLayout?) : WebViewClient() {

        override fun onPageFinished(view: WebView?, url: String?) {
            progressView?.let {
                // isShown is true only when the view and all its ancestors are visible and it is
                // attached, so a hidden ancestor also skips this.
                if (progressView?.isShown == true)
                    progressView?.visibility = View.GONE
            }
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            progressView?.let {
                if (progressView?.isShown == false)
                    progressView?.visibility = View.VISIBLE
            }
        }
    }
}
