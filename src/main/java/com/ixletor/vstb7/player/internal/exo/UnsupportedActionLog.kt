package com.ixletor.vstb7.player.internal.exo

/**
 * Log info about an unsupported action
 *
 * @property action the unsupported action
 */
internal class UnsupportedActionLog(val action: Long) : () -> String {
    /**
     * The action prints as its raw Long value, with no name lookup.
     */
    override operator fun invoke() = "Action $action is not supported by FL Player yet."
}
