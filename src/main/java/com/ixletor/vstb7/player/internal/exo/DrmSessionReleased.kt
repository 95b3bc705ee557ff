package com.ixletor.vstb7.player.internal.exo

/**
 * Log info about release of the DRM session manager
 */
internal object DrmSessionReleased : () -> String {
    /**
     * Constant message; one shared stateless instance suffices.
     */
    override operator fun invoke() = "DRM Session Manager released"
}
