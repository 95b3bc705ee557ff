/*
 * Opens WebViewActivity with different title extras and reads which URL its WebView loaded, using
 * the backend set up by BackendKoinRule.
 */
package com.miriria.presentation

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.store.modules.storeModule
import com.miriria.presentation.activities.WebViewActivity
import com.miriria.presentation.activities.webPagesModule
import feed.BackendKoinRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.webkit.WebView

/** The web pages job: WebViewActivity opened by title loads the backend's company page. */
@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {
    @get:Rule
    val backend = BackendKoinRule()

    private fun open(title: String?): String? {
        val intent = Intent(ApplicationProvider.getApplicationContext(), WebViewActivity::class.java)
        // A null title leaves the extra out entirely.
        if (title != null) intent.putExtra("title", title)
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        val web = activity.findViewById<WebView>(app.R.id.web_view)
        val end = System.currentTimeMillis() + 10_000
        // The URL can be set after setup returns, so the main looper is idled in 10 ms steps for
        // up to ten seconds. open returns null if nothing was loaded.
        while (shadowOf(web).lastLoadedUrl == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return shadowOf(web).lastLoadedUrl
    }

    @Test
    fun aboutUsPrivacyAndTerms() {
        // The activity's dependencies are loaded into Koin before the first open call.
        loadKoinModules(listOf(storeModule, webPagesModule))
        assertEquals("${backend.baseUrl}media/pages/aboutUs.html", open("About us"))
        assertEquals("${backend.baseUrl}media/pages/privacyPolicy.html", open("Privacy policy"))
        // Any other title, or none, opens the terms.
        assertEquals("${backend.baseUrl}media/pages/termsAndConditions.html", open(null))
    }
}
