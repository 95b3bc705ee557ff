/*
 * Makes random UUID session IDs and truncates millisecond timestamps to whole seconds, so 1999
 * gives 1.
 */
package com.ixletor.vstb7.player.triton.internal.sbm.util

import java.util.UUID
import java.util.concurrent.TimeUnit

fun generateSBMSessionID() = UUID.randomUUID().toString()

fun Long.normalizeTimestamp() = TimeUnit.MILLISECONDS.toSeconds(this)
