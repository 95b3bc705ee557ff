/*
 * Picks the license handler for a download from its media type and DRM scheme.
 */
package com.ixletor.vstb7.player.offline.internal.exo

import com.ixletor.vstb7.logging.Logger
import com.ixletor.vstb7.player.drm.DRMDelegate
import com.ixletor.vstb7.player.model.DRMScheme
import com.ixletor.vstb7.player.model.MediaType

/** @suppress */
internal class DefaultLicenseHandlerFactory(
    private val drmDelegate: DRMDelegate,
    private val logger: Logger
) : LicenseHandlerFactory {
    override fun createLicenseHandler(mediaType: MediaType, drmScheme: DRMScheme): LicenseHandler {
        // Only DASH with Widevine gets a handler backed by the DRM delegate; every other pairing,
        // such as HLS with Widevine, gets a no-op handler.
        return if (mediaType === MediaType.DASH && drmScheme === DRMScheme.WIDEVINE)
            DashWidevineLicenseHandler(drmDelegate, logger) else NoOpLicenseHandler()
    }
}
