/*
 * Publishes the library version as separate parts, a dotted string, a "Foundation/"-prefixed
 * string and one integer, where 7, 0 and 243 pack to 7000243 while minor and patch stay below
 * 1000.
 */
package com.ixletor.vstb7

import androidx.annotation.Keep

@Keep
object FoundationLibraryInfo {
    val MAJOR_VERSION = 7

    val MINOR_VERSION = 0

    val PATCH_VERSION = 243

    /**
     * Foundation Library version string
     */
    @get:Keep
    val VERSION = "$MAJOR_VERSION.$MINOR_VERSION.$PATCH_VERSION"

    @get:Keep
    val VERSION_SLASHY = "Foundation/${VERSION}"

    /**
     * Foundation Library version integer value
     */
    val VERSION_INT = MAJOR_VERSION * 1000 * 1000 + MINOR_VERSION * 1000 + PATCH_VERSION
}
