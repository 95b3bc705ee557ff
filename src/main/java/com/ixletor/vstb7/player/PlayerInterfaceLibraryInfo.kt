/*
 * Holds the player interface library version as constants, joined into text forms and one integer.
 */
package com.ixletor.vstb7.player

import androidx.annotation.Keep

@Keep
object PlayerInterfaceLibraryInfo {
    const val MAJOR_VERSION = 7
    const val MINOR_VERSION = 0
    const val PATCH_VERSION = 243

    const val VERSION = "$MAJOR_VERSION.$MINOR_VERSION.$PATCH_VERSION"

    const val VERSION_SLASHY = "PlayerInterface/$VERSION"

    /**
     * Example: 7*1000000 + 0*1000 + 243 gives 7000243.
     */
    const val VERSION_INT = PlayerInterfaceLibraryInfo.MAJOR_VERSION * 1000000 +
            PlayerInterfaceLibraryInfo.MINOR_VERSION * 1000 +
            PlayerInterfaceLibraryInfo.PATCH_VERSION
}
