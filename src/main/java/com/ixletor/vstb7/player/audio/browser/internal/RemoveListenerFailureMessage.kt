/*
 * Invoking the returned lambda prints the stack trace as a side effect of building the text.
 */
package com.ixletor.vstb7.player.audio.browser.internal

import java.util.ConcurrentModificationException

private fun removeListenerFailureMessage(e: ConcurrentModificationException) = {
    "Exception in removing the listener${e.printStackTrace()}"
}
