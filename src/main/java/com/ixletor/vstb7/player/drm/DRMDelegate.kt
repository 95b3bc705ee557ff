/*
 * DRM hooks with default bodies, so an implementer overrides only the hooks it needs.
 */
package com.ixletor.vstb7.player.drm

import com.ixletor.vstb7.async.Callback
import com.ixletor.vstb7.error.Error

interface DRMDelegate {
    /**
     * The default body does nothing and never calls callback.
     */
    fun onKeyResponseRequired(
        assetURL: String,
        request: DRMKeyRequest,
        callback: Callback<ByteArray, Error>
    ) = Unit

    suspend fun getDRMLicenseHeaders() = emptyMap<String,String>()
}
