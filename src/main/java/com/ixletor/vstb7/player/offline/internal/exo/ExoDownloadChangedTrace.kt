/*
 * Supplies the fixed message "enter" for tracing a download-changed callback.
 */
package com.ixletor.vstb7.player.offline.internal.exo

internal object ExoDownloadChangedTrace : () -> String {
    override fun invoke(): String = "enter"
}
