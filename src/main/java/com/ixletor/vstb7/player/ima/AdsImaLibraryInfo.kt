package com.ixletor.vstb7.player.ima

import androidx.annotation.Keep

/**
 * IMA library information
 */
@Keep
public object AdsImaLibraryInfo {

    /**
     * IMA library major version
     */
    public const val MAJOR_VERSION: Int = 7

    /**
     * IMA library minor version
     */
    public const val MINOR_VERSION: Int = 0

    /**
     * IMA library patch number
     */
    public const val PATCH_VERSION: Int = 243

    /**
     * IMA library version. Represents [MAJOR_VERSION].[MINOR_VERSION].[PATCH_VERSION]
     */
    public const val VERSION: String = "$MAJOR_VERSION.$MINOR_VERSION.$PATCH_VERSION"

    /**
     * IMA library version with slashy format
     */
    public const val VERSION_SLASHY: String = "QpIma/" + VERSION

    /**
     * IMA library version as a single integer
     */
    public const val VERSION_INT: Int = (MAJOR_VERSION * 1_000_000) + (MINOR_VERSION * 1_000) + PATCH_VERSION
}
