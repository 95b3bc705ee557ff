/*
 * Formats a changed Requirements object into a trace message using its string form.
 */
package com.ixletor.vstb7.player.offline.internal.exo

import com.google.android.exoplayer2.scheduler.Requirements

internal class ExoRequirementsStateTrace(val requirements: Requirements) : () -> String {
    override fun invoke(): String = "Requirements state has changed: $requirements"
}
