/*
 * Stateless singleton returning the constant text onAppForeground, so one instance serves every
 * caller.
 */
package com.ixletor.vstb7.player.internal.promo

internal object AppForegroundLogMessage : () -> String {
    override fun invoke(): String = "onAppForeground"
}
