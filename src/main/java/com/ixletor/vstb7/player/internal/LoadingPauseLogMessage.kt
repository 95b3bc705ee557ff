/*
 * Supplies the trace text for a pause request made during loading.
 */
package com.ixletor.vstb7.player.internal

internal object LoadingPauseLogMessage: ()-> String {
     override fun invoke(): String {
         return "Received signal to pause playback while still in LOADING state"
     }
}
