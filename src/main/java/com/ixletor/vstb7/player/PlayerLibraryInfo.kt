/*
 * Holds the player library version, joined into a dotted string, a "Player/" tag and one integer.
 */
package com.ixletor.vstb7.player

import androidx.annotation.Keep

@Keep
object PlayerLibraryInfo {
    const val MAJOR_VERSION = 7
    const val MINOR_VERSION = 0
    const val PATCH_VERSION = 243

    const val VERSION = "$MAJOR_VERSION.$MINOR_VERSION.$PATCH_VERSION"

    const val VERSION_SLASHY = "Player/$VERSION"

    /**
     * Sorts in version order while minor and patch stay under 1000.
     */
    const val VERSION_INT = PlayerLibraryInfo.MAJOR_VERSION * 1000000 +
            PlayerLibraryInfo.MINOR_VERSION * 1000 +
            PlayerLibraryInfo.PATCH_VERSION
}
