package com.ixletor.vstb7.player.offline.internal.exo

import com.ixletor.vstb7.player.model.DRMScheme
import com.ixletor.vstb7.player.model.MediaType

/**
 * Makes the [LicenseHandler] for a kind of stream and DRM scheme.
 */
internal interface LicenseHandlerFactory {
    fun createLicenseHandler(mediaType: MediaType, drmScheme: DRMScheme): LicenseHandler
}
