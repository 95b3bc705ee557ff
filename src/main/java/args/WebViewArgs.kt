package args

import android.os.Bundle
import androidx.navigation.NavArgs

/** The web page screen's arguments (safe-args form): the page title and its url. */
data class WebViewArgs(val title: String? = null, val url: String? = null) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = WebViewArgs(bundle.getString("title"), bundle.getString("url"))
    }
}
