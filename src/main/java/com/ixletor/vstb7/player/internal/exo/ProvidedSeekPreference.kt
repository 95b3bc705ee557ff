package com.ixletor.vstb7.player.internal.exo

/**
 * Log info about desired seek preference being provided
 */
internal object ProvidedSeekPreference : () -> String {
    /**
     * Fixed text; the object holds no state, so one shared instance is enough.
     */
    override operator fun invoke() = "Using provided SeekPreference"
}
