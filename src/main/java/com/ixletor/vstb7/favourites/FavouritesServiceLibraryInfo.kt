package com.ixletor.vstb7.favourites

import androidx.annotation.Keep

/**
Version information of the FavouritesService library.
Version 7.0.243 is encoded as VERSION_INT 7000243.
 */
@Keep
object FavouritesServiceLibraryInfo {
    /**
     * Encoded as major * 1000000 + minor * 1000 + patch, so 7 * 1000000 + 0 * 1000 + 243 =
     * 7000243. Keep it in step with the parts below.
     */
    const val VERSION_INT = 7000243
    const val VERSION = "7.0.243"
    const val VERSION_SLASHY = "FavouritesService/$VERSION"

    const val MAJOR_VERSION = 7
    const val MINOR_VERSION = 0
    const val PATCH_VERSION = 243
}
