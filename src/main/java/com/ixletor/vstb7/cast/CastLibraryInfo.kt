package com.ixletor.vstb7.cast

import androidx.annotation.Keep

/**
 * A class to retrieve information regarding the library such as library name and version
 */
@Keep
object CastLibraryInfo {

    /**
     * The name of this library
     */
    private const val LIBRARY_NAME = "FLCastLibrary"

    /**
     * The major version of the library
     */
    const val MAJOR_VERSION: Int = 7

    /**
     * The minor version of the library
     */
    const val MINOR_VERSION: Int = 0

    /**
     * The patch version of the library
     */
    const val PATCH_VERSION: Int = 243

    /**
     * The full version string of the library in the form of major.minor.patch
     */
    const val VERSION: String = "$MAJOR_VERSION.$MINOR_VERSION.$PATCH_VERSION"

    /**
     * The library name and version in the form of name/version.
     */
    const val VERSION_SLASHY: String = "$LIBRARY_NAME/$VERSION"


    /**
     * The library version as an integer. For example, 7.0.243 becomes 7000243.
     */
    const val VERSION_INT: Int = MAJOR_VERSION * 1000000 + MINOR_VERSION * 1000 + PATCH_VERSION

}
