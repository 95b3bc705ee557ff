package com.ixletor.vstb7.platform.model

import com.squareup.moshi.Json

/**
 * The Digital Rights Management (DRM) type used to encrypt the media content item.
 */
enum class DrmType {
    /**
     * Lowercase wire names, as read under the "drm" key.
     */
    @Json(name = "widevine")
    WIDEVINE,
    @Json(name = "playready")
    PLAYREADY,
    @Json(name = "none")
    NONE
}
