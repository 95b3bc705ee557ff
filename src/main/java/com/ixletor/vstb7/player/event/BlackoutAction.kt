package com.ixletor.vstb7.player.event

/**
 * Action performed by the Blackout event
 */
public enum class BlackoutAction {
    /**
     * Allowed playback on the particular device
     */
    ALLOW,
    /**
     * Denied playback on the particular device
     */
    DENY,
    /**
     * AllowWithUpgrade playback on the particular device
     */
    ALLOW_WITH_UPGRADE
}
