package util

import android.content.Context
import androidx.core.content.ContextCompat
import com.app.R
import config.ActivityState
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent.inject

private val configModule: ActivityState by inject(ActivityState::class.java, named("config_module"))

/**
 * The "#rrggbb" colour of mentions and hashtags in a description: the host theme's button colour,
 * else the SDK's own button colour.
 */
fun getHighlightColor(context: Context): String {
    return configModule.state().themeConfig?.appColor?.buttonColor?.takeIf { it.isNotEmpty() }
        ?: "#${Integer.toHexString(ContextCompat.getColor(context, R.color.button_color))}"
}
