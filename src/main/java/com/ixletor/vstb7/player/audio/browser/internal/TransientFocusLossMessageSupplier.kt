package com.ixletor.vstb7.player.audio.browser.internal

/**
 * Supplier of the log message for a transient audio focus loss.
 */
internal object TransientFocusLossMessageSupplier : () -> String {
    /**
     * The text is fixed, so one shared object serves every log call.
     */
    override operator fun invoke() = "Transient Audio Focus Loss"
}
