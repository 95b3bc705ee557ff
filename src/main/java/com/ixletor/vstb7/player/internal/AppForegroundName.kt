/*
 * Returns the fixed callback name for the foreground event as a string supplier.
 */
package com.ixletor.vstb7.player.internal

internal object AppForegroundName : () -> String {
    override fun invoke() = "onAppForeground"
}
