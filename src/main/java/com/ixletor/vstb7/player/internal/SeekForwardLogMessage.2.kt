package com.ixletor.vstb7.player.internal

/**
 * Constant text, built only when the logger invokes this supplier.
 */
internal object SeekForwardLogMessage : () -> String {
    override fun invoke() = "Seeking Forward"
}
