package com.ixletor.vstb7.platform.player

import androidx.annotation.Keep

/**
 * This object gives information about the currently integrated Platform Player SDK.
 */
@Keep
object PlatformPlayerLibraryInfo {
    /**
     * VERSION_INT packs these as 7 * 1000000 + 0 * 1000 + 243 = 7000243, so minor and patch must
     * stay below 1000 or fields overlap.
     */
    const val MAJOR_VERSION = 7
    const val MINOR_VERSION = 0
    const val PATCH_VERSION = 243

    /** A version string in the form major.minor.patch. */
    const val VERSION = "$MAJOR_VERSION.$MINOR_VERSION.$PATCH_VERSION"

    /** A version string in the form PlatformPlayer/major.minor.patch. */
    const val VERSION_SLASHY = "PlatformPlayer/$VERSION"

    /**
     * A version int computed as major * 1000000 + minor * 1000 + patch.
     */
    const val VERSION_INT = MAJOR_VERSION * 1000000 + MINOR_VERSION * 1000 + PATCH_VERSION
}
