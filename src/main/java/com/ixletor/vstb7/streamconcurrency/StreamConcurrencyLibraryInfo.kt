package com.ixletor.vstb7.streamconcurrency

import androidx.annotation.Keep

/**
 * The StreamConcurrencyLibraryInfo class has properties that provide information about this library
 */
@Keep
object StreamConcurrencyLibraryInfo {

    /**
     * The library's major version number
     */
    const val MAJOR_VERSION: Int = 7
    /**
     * The library's minor version number
     */
    const val MINOR_VERSION: Int = 0
    /**
     * The library's patch version number
     */
    const val PATCH_VERSION: Int = 243
    /**
     * The [Int] value built to provide a comparable, yet human-readable integer representation of the library's version
     */
    const val VERSION_INT: Int = MAJOR_VERSION * 1000000 + MINOR_VERSION * 1000 + PATCH_VERSION
    /**
     * The human-readable [String] representation of the library's version
     */
    const val VERSION: String = "$MAJOR_VERSION.$MINOR_VERSION.$PATCH_VERSION"
    /**
     * The human-readable [String] representation of the library's version in slashy format
     */
    const val VERSION_SLASHY: String = "Streamconcurrency/$VERSION"

}
