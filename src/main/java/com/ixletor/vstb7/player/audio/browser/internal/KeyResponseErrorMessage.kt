/*
 * Returns a lambda that formats a key-response error for logging when invoked.
 */
package com.ixletor.vstb7.player.audio.browser.internal

import com.ixletor.vstb7.error.Error

private fun keyResponseErrorMessage(error: Error) = { "error occurred in getting key response $error" }
