/*
 * Supplies the log text for skipping bookmarks on live, ad or promo playback.
 */
package com.ixletor.vstb7.bookmarks

internal object NotApplicableLogMessage : Function0<String> {
    override fun invoke(): String {
        return "Bookmarks not applicable for live / ad / promo"
    }
}
