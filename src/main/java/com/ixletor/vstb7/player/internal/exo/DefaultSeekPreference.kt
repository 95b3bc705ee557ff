package com.ixletor.vstb7.player.internal.exo

/**
 * Log info about default seek preference being used
 */
internal object DefaultSeekPreference : () -> String {
    /**
     * Overriding invoke keeps it callable as obj(), like the other logs.
     */
    override fun invoke() = "Using Default SeekPreference i.e. seek to exact position"
}
