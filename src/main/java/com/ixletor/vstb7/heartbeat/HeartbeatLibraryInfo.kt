/*
 * Publishes the library version as compile-time constants, joining the parts into a dotted string,
 * a packed integer and a prefixed label.
 */
package com.ixletor.vstb7.heartbeat

import androidx.annotation.Keep

@Keep
@Suppress("unused")
object HeartbeatLibraryInfo {
    const val MAJOR_VERSION = 7
    const val MINOR_VERSION = 0
    const val PATCH_VERSION = 243
    const val VERSION = "$MAJOR_VERSION.$MINOR_VERSION.$PATCH_VERSION"
    /**
     * Packs the three parts into one integer, so 7, 0 and 243 give 7*1_000_000 + 0*1_000 + 243 =
     * 7000243.
     */
    const val VERSION_INT = MAJOR_VERSION * 1_000_000 + MINOR_VERSION * 1_000 + PATCH_VERSION
    const val VERSION_SLASHY = "Heartbeat/$VERSION"
}
