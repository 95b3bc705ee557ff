package fenvedex.tv

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import org.robolectric.Robolectric
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2
import com.miriria.feed.vertical.PlayerFragment
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The start command's taps (the TAP environment variable, as tools/start passes it): view id names,
 * comma-separated, e.g. TAP=rowLogout,rowLanguage; "back" presses the back button, "swipe" brings the
 * shown pager's next page (as a swipe up does), "wait" lets the program run 2 s, its clock keeping pace.
 * Each view is found shown on the started activity's screen, or else in a dialog shown over it, and clicked
 * as the user taps it; the screen is printed after each tap or swipe, with the dialogs shown, the page a web
 * view loaded, and each short-video page's player (its video, whether it plays, its position). A link
 * (scheme://host) opens the activity the manifest resolves for it, and the taps after it go to that one.
 */
object TapStart {
    fun tap(first: Activity) {
        val names = (System.getProperty("tap") ?: System.getenv("TAP"))?.takeIf { it.isNotBlank() } ?: return
        var activity = first
        for (name in names.split(',').map { it.trim() }) {
            println("[tap] $name")
            if (name == "wait") {
                DeviceStart.step(activity.application, JSONObject().put("wait", 2000))
                printPlayers(activity)
                continue
            }
            if (name == "back") activity.onBackPressed() else if (name.contains("://")) activity = open(activity, name) else if (name == "swipe") {
                val pager = pagers(activity.window.decorView).firstOrNull { it.isShown && it.currentItem + 1 < (it.adapter?.itemCount ?: 0) }
                    ?: error("no pager with a next page shown")
                pager.currentItem = pager.currentItem + 1
            } else {
                val id = activity.resources.getIdentifier(name, "id", activity.packageName)
                val view = (listOf(activity.window.decorView) + dialogs().map { it.window!!.decorView })
                    .firstNotNullOfOrNull { root -> root.findViewById<View>(id)?.takeIf { it.isShown } } ?: error("no view $name shown")
                if (StartProgram.shots == null) view.performClick()
                else runCatching { ScreenProbe.touch(view) }.onFailure { println("[tap] fault: ${it.message}"); view.performClick() }
            }
            StartProgram.idle(1500)
            StartProgram.printScreen(activity)
            for (dialog in dialogs()) {
                println("[screen] dialog")
                StartProgram.shot(dialog.window!!.decorView, "dialog")
                StartProgram.printView(dialog.window!!.decorView, 1)
            }
            webViews(activity.window.decorView).forEach { println("[web] ${shadowOf(it).lastLoadedUrl}") }
            printPlayers(activity)
        }
    }

    private fun dialogs() = ShadowDialog.getShownDialogs().filter { it.isShowing }

    private fun open(activity: Activity, link: String): Activity {
        val intent = StartProgram.linkIntent(activity, link)
        println("[start] activity ${intent.component!!.className} intent=${intent.toUri(0)}")
        return Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()
    }

    private fun printPlayers(activity: Activity) {
        fun pages(fm: FragmentManager): List<PlayerFragment> =
            fm.fragments.filterIsInstance<PlayerFragment>() + fm.fragments.flatMap { pages(it.childFragmentManager) }
        for (page in pages((activity as? FragmentActivity ?: return).supportFragmentManager)) {
            val player = page.player ?: continue
            val state = when {
                player.isPlaying -> "playing"
                !player.playWhenReady -> "paused"
                else -> listOf("", "idle", "buffering", "ready", "ended")[player.playbackState]
            }
            println("[player] ${page.video?.title}: $state at ${player.currentPosition} ms")
        }
    }

    private fun pagers(view: View): List<ViewPager2> = when (view) {
        is ViewPager2 -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { pagers(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun webViews(view: View): List<WebView> = when (view) {
        is WebView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { webViews(view.getChildAt(it)) }
        else -> emptyList()
    }
}
