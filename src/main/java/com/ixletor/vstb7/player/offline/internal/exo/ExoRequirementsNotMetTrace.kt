/*
 * Formats the not-met requirements integer into a trace message.
 */
package com.ixletor.vstb7.player.offline.internal.exo

internal class ExoRequirementsNotMetTrace(val notMetRequirements: Int) : () -> String {
    override fun invoke(): String = "Requirements that are not met: $notMetRequirements"
}
