package discover3

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper

/** Opens the activity the manifest names for [link] (package-prefixed as the app builds it), with [extras]. */
fun openDeepLink(link: String, extras: Map<String, String>): Activity {
    val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(context.packageName + "_" + link)).setPackage(context.packageName)
    extras.forEach { (k, v) -> intent.putExtra(k, v) }
    val info = context.packageManager.resolveActivity(intent, 0) ?: error("no activity for $link")
    @Suppress("UNCHECKED_CAST")
    val type = Class.forName(info.activityInfo.name) as Class<Activity>
    return Robolectric.buildActivity(type, intent.setClassName(context, info.activityInfo.name)).setup().get()
}

/** Runs the main looper until [done], at most 10 s. */
fun waitFor(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < end) {
        ShadowLooper.idleMainLooper()
        Thread.sleep(20)
    }
    ShadowLooper.idleMainLooper()
}

/** Lays the list out on a phone-sized screen so its rows exist as child views. */
fun RecyclerView.layOut(): RecyclerView {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 1920)
    return this
}

/** The video ids the grid's cells carry (each cell's tag). */
fun RecyclerView.videoIds(): Set<String> {
    layOut()
    return (0 until childCount).map { getChildAt(it).tag as String }.toSet()
}

/** The first view of [type] under [root], depth first. */
fun <T : View> firstOf(root: View, type: Class<T>): T? {
    if (type.isInstance(root)) return type.cast(root)
    if (root is android.view.ViewGroup) for (i in 0 until root.childCount) firstOf(root.getChildAt(i), type)?.let { return it }
    return null
}
