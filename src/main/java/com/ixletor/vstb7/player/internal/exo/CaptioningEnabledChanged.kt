package com.ixletor.vstb7.player.internal.exo

/**
 * Log info about changing of the CaptioningEnabled property
 *
 * @property enabled value indicating whether captioning is enabled or not
 */
internal class CaptioningEnabledChanged(val enabled: Boolean) : () -> String {
    /**
     * The Boolean prints as "true" or "false" after the equals sign.
     */
    override operator fun invoke() = "onSetCaptioningEnabled: enabled=$enabled"
}
