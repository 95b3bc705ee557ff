package navigation

import app.feed.util.prefixWithPackage
import config.ActivityState

/**
 * A deep link of the SDK's screens as the host app registers it: the link prefixed with the
 * host's package (the config's app context), as app.discover.analytics.LocalizedStrings does.
 */
fun getLocalizedString(config: ActivityState, link: String): String =
    link.prefixWithPackage(config.getConfig().appContext)
