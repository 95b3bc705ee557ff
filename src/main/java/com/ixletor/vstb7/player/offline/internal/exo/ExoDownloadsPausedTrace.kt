/*
 * Supplies the fixed message "enter" for tracing a downloads-paused change callback.
 */
package com.ixletor.vstb7.player.offline.internal.exo

internal object ExoDownloadsPausedTrace : () -> String {
    override fun invoke(): String = "enter"
}
