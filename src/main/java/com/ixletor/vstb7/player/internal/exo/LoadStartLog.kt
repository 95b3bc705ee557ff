package com.ixletor.vstb7.player.internal.exo

/**
 * Log info about the starting of a load operation
 *
 * @property position the position to start loading at
 */
internal class LoadStartLog(val position: Long) : () -> String {
    /**
     * The position prints as its raw Long, with no unit conversion.
     */
    override operator fun invoke() = "Starting load from $position"
}
