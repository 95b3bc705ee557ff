/*
 * Shows one of three remote pages in a WebView: about us, privacy policy, or terms and conditions.
 * The page is chosen by matching the "title" intent extra against localized strings. onCreate
 * inflates the binding, registers the activity with ActivityStack, fills the toolbar and starts
 * the view-model flow for the chosen page. A Success result from that flow stores the URL in
 * pageUrl and calls setupWebView, which configures the view and loads the URL, while Idle, Loading
 * and Failure results are ignored. onDestroy clears the binding and pageUrl and removes the
 * activity from the stack.
 */
package com.miriria.presentation.activities

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import base.BaseActivity
import common.R
import config.ActivityState
import app.databinding.WebViewBinding
import feedstate.FeedState
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent
import app.result3.AboutUsDetailsResult
import app.result3.AboutUsInfoResult
import app.result3.AboutUsResult
import app.bindingadapters.ActivityStack
import app.bindingadapters.LocaleConfigurator
import app.presentation.AboutUsViewModel

class WebViewActivity : BaseActivity() {

    /**
     * Resolved from Koin with the "config_module" qualifier on first access, which happens in
     * attachBaseContext to read the locale language.
     */
    private val activityState: ActivityState by KoinJavaComponent.inject(ActivityState::class.java, named("config_module"))

    private var binding: WebViewBinding? = null
    private val viewModel: AboutUsViewModel by viewModel()
    private var pageUrl: String? = null
    /**
     * The empty start value is always replaced in initTitle, possibly by null.
     */
    private var pageTitle: String? = ""

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WebViewBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        ActivityStack.pushActivity(this)
        initTitle()
        setupBackButton()
    }

    private fun initTitle() {

        // With no "title" extra this is null, matches neither string below, and so loads terms and
        // conditions.
        pageTitle = intent?.getStringExtra("title")
        updateToolbar()

        // The extra must equal the localized resource text exactly, in the locale set by
        // attachBaseContext, or the terms page is shown instead.
        if (pageTitle == resources.getString(R.string.about_us)) {
            aboutUs()
        } else if (pageTitle == resources.getString(R.string.privacy_policy)) {
            privacyPolicy()
        } else {
            termCondition()
        }
    }

    private fun setupBackButton() {
        binding?.toolbarInclude?.iconEnd?.setOnClickListener {
            onBackPressed()
        }
    }

    private fun updateToolbar() {

        binding?.toolbarInclude?.subLabelText?.visibility = View.GONE
        binding?.toolbarInclude?.dividerView?.visibility = View.GONE

        binding?.toolbarInclude?.labelText?.visibility = View.VISIBLE
        binding?.toolbarInclude?.labelText?.visibility = View.VISIBLE

        binding?.toolbarInclude?.labelText?.text = pageTitle
    }

    private fun aboutUs() {
        // launchIn(this) collects in a child of lifecycleScope, so collection stops when the
        // activity is destroyed.
        lifecycleScope.launch {
            aboutUsFlow()
                .onEach(::handleAboutUs)
                .launchIn(this)
        }
    }

    /**
     * FeedState.sessionId is read once, when the flow is requested.
     */
    private fun aboutUsFlow() = viewModel.getAboutUsUrl(FeedState.sessionId)

    private fun handleAboutUs(result: AboutUsResult) {
        when (result) {
            is AboutUsResult.Idle -> { }
            is AboutUsResult.Loading -> { }
            is AboutUsResult.Failure -> { }
            is AboutUsResult.Success -> {
                // Every Success emission overwrites the URL and reconfigures and reloads the
                // WebView.
                pageUrl = result.aboutUsDetails.aboutUsUrl.url
                setupWebView()
            }
        }
    }

    private fun privacyPolicy() {
        lifecycleScope.launch {
            privacyPolicyFlow()
                .onEach(::handlePrivacyPolicy)
                .launchIn(this)
        }
    }

    private fun privacyPolicyFlow() = viewModel.getPrivacyPolicyUrl(FeedState.sessionId)

    private fun handlePrivacyPolicy(result: AboutUsDetailsResult) {
        when (result) {
            is AboutUsDetailsResult.Idle -> { }
            is AboutUsDetailsResult.Loading -> { }
            is AboutUsDetailsResult.Failure -> { }
            is AboutUsDetailsResult.Success -> {
                pageUrl = result.aboutUsDetails.aboutUsUrl.url
                setupWebView()
            }
        }
    }

    private fun termCondition() {
        lifecycleScope.launch {
            termConditionFlow()
                .onEach(::handleTermCondition)
                .launchIn(this)
        }
    }

    private fun termConditionFlow() = viewModel.getTermConditionUrl(FeedState.sessionId)

    private fun handleTermCondition(result: AboutUsInfoResult) {
        when (result) {
            is AboutUsInfoResult.Idle -> { }
            is AboutUsInfoResult.Loading -> { }
            is AboutUsInfoResult.Failure -> { }
            is AboutUsInfoResult.Success -> {
                pageUrl = result.aboutUsDetails.aboutUsUrl.url
                setupWebView()
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled", "NewApi")
    private fun setupWebView(){
        binding?.webView?.scrollBarStyle = WebView.SCROLLBARS_OUTSIDE_OVERLAY
        binding?.webView?.isScrollbarFadingEnabled = false
        // Together with overview mode and wide viewport below, this opens the page zoomed out to
        // fit its width.
        binding?.webView?.setInitialScale(1)
        binding?.webView?.settings?.run {
            javaScriptEnabled = true
            builtInZoomControls = true
            displayZoomControls = false
            loadWithOverviewMode = true
            useWideViewPort = true
            setSupportZoom(true)
            // Later assignments win, so zoom controls end up both built in and displayed.
            builtInZoomControls = true
            displayZoomControls = true
        }
        binding?.webView?.settings?.cacheMode = WebSettings.LOAD_DEFAULT
        // A new client is attached on every load, using contentLayout as the progress indicator.
        binding?.webView?.webViewClient = ProgressWebViewClient(binding?.contentLayout)
        // A null URL is passed as an empty string.
        binding?.webView?.loadUrl(pageUrl ?: "")
    }

    override fun onDestroy() {
        super.onDestroy()
        binding?.unbind()
        // After this, every binding?. call in the activity does nothing.
        binding = null
        pageUrl = null
        // Balances pushActivity in onCreate.
        ActivityStack.removeActivity(this)
    }

    // Shows the progress layout while a page is loading and hides it once loading finishes.
    class ProgressWebViewClient(progress: LinearLayout?) : WebViewClient() {

        /**
         * When null, both callbacks below do nothing.
         */
        private val progressBar: LinearLayout? = progress

        override fun onPageFinished(view: WebView, url: String) {
            // isShown is false if this view or any ancestor is hidden, and then the layout is left
            // unchanged.
            if (progressBar != null && progressBar.isShown) {
                progressBar.visibility = View.GONE
            }
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // If an ancestor is hidden, isShown is false even for a visible layout, so it is set
            // VISIBLE again with no visible effect.
            if (progressBar != null && !progressBar.isShown) {
                progressBar.visibility = View.VISIBLE
            }
        }
    }

    override fun attachBaseContext(newBase: Context) {
        // Applied before super so that resources later read in initTitle come from the configured
        // locale.
        applyOverrideConfiguration(LocaleConfigurator.createConfiguration(activityState.locale.language))
        super.attachBaseContext(newBase)
    }
}
