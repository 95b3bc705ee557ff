/*
 * Returns a lambda that formats a VFPO monitor value for logging on demand.
 */
package com.ixletor.vstb7.player.audio.browser.internal

private fun vfpoValueMessage(vfpoValue: Long) = { "VFPO Monitor: VFPO value $vfpoValue" }
