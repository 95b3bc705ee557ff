package com.ixletor.vstb7.player.internal.exo

/**
 * Log info when live monitoring is not applicable
 */
internal object LiveMonitorNotApplicable : () -> String {
    /**
     * Built only when invoked, so an unread log costs no string work.
     */
    override operator fun invoke() = "Live monitor not applicable"
}
