/*
 * Supplies a fixed trace message for adding one downloaded item.
 */
package com.ixletor.vstb7.player.audio.browser.service

internal object DownloadConfigLogMessage : () -> String {
    override fun invoke(): String {
        return "Download configuration while Adding content in service"
    }
}
