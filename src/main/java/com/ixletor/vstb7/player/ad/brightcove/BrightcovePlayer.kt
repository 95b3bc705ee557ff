/*
 * Combines ad-composed playback and PALSessionClient callbacks, and exposes optional WebVTT
 * thumbnail metadata.
 */
package com.ixletor.vstb7.player.ad.brightcove

import com.ixletor.vstb7.player.ad.AdComposedPlayer
import com.ixletor.vstb7.util.WebVTTThumbnailMetadata

interface BrightcovePlayer : AdComposedPlayer, PALSessionClient {
    val thumbnails: List<WebVTTThumbnailMetadata>?
}
