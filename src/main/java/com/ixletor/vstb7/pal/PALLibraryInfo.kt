package com.ixletor.vstb7.pal

import androidx.annotation.Keep

/**
 * PALLibraryInfo
 *
 * PALLibraryInfo class holds the information about the library's name and version
 */
@Keep
object PALLibraryInfo {
    /**
     * Packs the parts as major * 1,000,000 + minor * 1,000 + patch, e.g. 7 * 1,000,000 + 0 + 243 =
     * 7000243. Keep in step with the three constants below.
     */
    const val VERSION_INT: Int = 7000243
    const val MAJOR_VERSION: Int = 7
    const val MINOR_VERSION: Int = 0
    const val PATCH_VERSION: Int = 243
    const val VERSION: String = "$MAJOR_VERSION.$MINOR_VERSION.$PATCH_VERSION"

    private const val LIBRARY_NAME = "FLAdvertisingPAL"

    const val VERSION_SLASHY: String = "$LIBRARY_NAME/$VERSION"
}
