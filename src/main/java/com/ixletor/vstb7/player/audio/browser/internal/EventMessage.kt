/*
 * Returns a lambda, so the event log text is built only when called.
 */
package com.ixletor.vstb7.player.audio.browser.internal

private fun eventMessage(event: Any?) = { "Event: $event" }
