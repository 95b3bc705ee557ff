/*
 * Supplies the fixed message "enter" for tracing a download-removed callback.
 */
package com.ixletor.vstb7.player.offline.internal.exo

internal object ExoDownloadRemovedTrace : () -> String {
    override fun invoke(): String = "enter"
}
