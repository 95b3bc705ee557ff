/*
 * Supplies the fixed message "enter" for tracing the download manager's initialized callback.
 */
package com.ixletor.vstb7.player.offline.internal.exo

internal object ExoDownloadInitializedTrace : () -> String {
    override fun invoke(): String = "enter"
}
