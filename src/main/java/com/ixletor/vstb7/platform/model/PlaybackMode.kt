/*
 * Playback modes, each read from and written to JSON as the lowercase name given in its
 * annotation.
 */
package com.ixletor.vstb7.platform.model

import com.squareup.moshi.Json

enum class PlaybackMode {
    @Json(name = "live")
    LIVE,

    @Json(name = "restart")
    RESTART,

    @Json(name = "catchup")
    CATCHUP,

    @Json(name = "live360")
    LIVE360,
}
