/*
 * Supplies the fixed message "enter" for tracing the download manager's idle callback.
 */
package com.ixletor.vstb7.player.offline.internal.exo

internal object ExoDownloadIdleTrace : () -> String {
    override fun invoke(): String = "enter"
}
