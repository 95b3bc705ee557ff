/*
 * Builds a lambda producing the event-type log text from an integer type.
 */
package com.ixletor.vstb7.player.audio.browser.internal

private fun eventTypeMessage(eventType: Int) = { "Event Type: $eventType" }
