package app.feed.media

import com.miriria.domain.entities.feed.ContentUrl
import feedstate.ConnectionQuality as MediaQuality

object FeedUrlPicker {

    /**
     * Picks the URL of the media item at [mediaIndex] for the selected quality:
     * the second URL for EXCELLENT when at least two are present, otherwise the first,
     * or an empty string when there is none.
     */
    fun pickUrl(urls: List<ContentUrl>, q: MediaQuality, mediaIndex: Int): String {

        // mediaIndex must be a valid index into urls, since only the outer list's emptiness is
        // checked. With URLs ["a","b"], EXCELLENT gives "b" and any other quality gives "a".
        return if (urls.isNotEmpty() && urls[mediaIndex].urls.isNotEmpty() && urls[mediaIndex].urls.size >= 2)
            if (q == MediaQuality.EXCELLENT) urls[mediaIndex].urls.get(1) else urls[mediaIndex].urls[0]
        else if (urls.isNotEmpty() && urls[mediaIndex].urls.isNotEmpty()) {
            urls[mediaIndex].urls[0]
        } else "" 
    }
}
