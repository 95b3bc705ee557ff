/*
 * Picks a playback URL from one entry of a ContentUrl list based on connection quality.
 */
package app.feed.description

import com.miriria.domain.entities.feed.ContentUrl
import feedstate.ConnectionQuality as NetworkType

private var defaultNetworkType = NetworkType.GOOD

internal fun getUrl(
    list: List<ContentUrl>,
    networkType: NetworkType,
    index: Int = 0,
): String {
    // With two or more URLs, EXCELLENT picks urls[1] and other qualities urls[0]; a single URL is
    // returned as is; an empty list or entry gives an empty string.
    return if (list.isNotEmpty() && (list[index].urls.isNotEmpty()) && list[index].urls.size >= 2) (
            if (networkType == NetworkType.EXCELLENT) {
                list[index].urls[1]
            } else list[index].urls[0]
            )
    else if (list.isNotEmpty() && (list[index].urls.isNotEmpty())) (
            list[index].urls[0]
            )
    else {
        ""
    }
}
