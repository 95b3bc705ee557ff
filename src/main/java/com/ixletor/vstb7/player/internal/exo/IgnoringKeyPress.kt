package com.ixletor.vstb7.player.internal.exo

import android.content.Intent

/**
 * Log info about a key press being ignored since app is not in foreground
 *
 * @property intent the intent of the ignored key press
 */
internal class IgnoringKeyPress(val intent: Intent) : () -> String {
    /**
     * A null intent action prints as "null"; the intent itself must be non-null.
     */
    override operator fun invoke() = "ignoring key press ${intent.action} since app not in foreground"
}
