/*
 * Holds the bookmarks library version as compile-time constants, derived from major, minor and
 * patch into string and integer forms.
 */
package com.ixletor.vstb7.bookmarks

import androidx.annotation.Keep

@Keep
object BookmarksServiceLibraryInfo {

    const val MAJOR_VERSION: Int = 7
    const val MINOR_VERSION: Int = 0
    const val PATCH_VERSION: Int = 243
    const val VERSION: String = "$MAJOR_VERSION.$MINOR_VERSION.$PATCH_VERSION"
    /**
     * For 7, 0, 243 this gives 7000243; integers sort in version order only while minor and patch
     * stay below 1000.
     */
    const val VERSION_INT: Int = 1000000 * MAJOR_VERSION + 1000 * MINOR_VERSION + PATCH_VERSION
    const val VERSION_SLASHY: String = "BookmarksService/$VERSION"
}
