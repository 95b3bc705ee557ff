package fenvedex.tv

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import org.robolectric.Shadows.shadowOf

/**
 * The start command's taps (the TAP environment variable, as tools/start passes it): view id names,
 * comma-separated, e.g. TAP=rowLogout,rowLanguage; "back" presses the back button. Each view is found
 * shown on the started activity's screen and clicked as the user taps it; the screen is printed after
 * each tap, with the page a web view loaded.
 */
object TapStart {
    fun tap(activity: Activity) {
        val names = (System.getProperty("tap") ?: System.getenv("TAP"))?.takeIf { it.isNotBlank() } ?: return
        for (name in names.split(',').map { it.trim() }) {
            println("[tap] $name")
            if (name == "back") activity.onBackPressed() else {
                val id = activity.resources.getIdentifier(name, "id", activity.packageName)
                val view = activity.window.decorView.findViewById<View>(id)?.takeIf { it.isShown } ?: error("no view $name shown")
                view.performClick()
            }
            StartProgram.idle(1500)
            StartProgram.printScreen(activity)
            webViews(activity.window.decorView).forEach { println("[web] ${shadowOf(it).lastLoadedUrl}") }
        }
    }

    private fun webViews(view: View): List<WebView> = when (view) {
        is WebView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { webViews(view.getChildAt(it)) }
        else -> emptyList()
    }
}
