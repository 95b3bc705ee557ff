package com.ixletor.vstb7.player.internal.exo

/**
 * Log info about preparation of the DRM session manager
 */
internal object DrmSessionPrepared : () -> String {
    /**
     * Constant message; invoking repeatedly always yields an equal string.
     */
    override operator fun invoke() = "DRM Session Manager prepared"
}
