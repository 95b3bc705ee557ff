/*
 * Constant version values for the player library: dotted string, slash-prefixed form, packed
 * integer and its three parts.
 */
package com.ixletor.vstb7.player.triton

import androidx.annotation.Keep

@Keep
object TritonPlayerLibraryInfo {
    const val VERSION = "7.0.243"
    const val VERSION_SLASHY = "TritonPlayer/$VERSION"
    const val VERSION_INT = 7000243
    const val MAJOR_VERSION = 7
    const val MINOR_VERSION = 0
    const val PATCH_VERSION = 243
}
