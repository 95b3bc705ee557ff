/*
 * Supplies a fixed trace message for the step that adds several downloaded contents.
 */
package com.ixletor.vstb7.player.audio.browser.service

internal object AddContentsLogMessage : () -> String {
    override fun invoke(): String {
        return "Download configuration while Adding contents in service"
    }
}
