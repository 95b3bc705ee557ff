/*
 * Exposes the library version as separate number constants, plus string and packed integer forms
 * built from them.
 */
package com.ixletor.vstb7.player.ad.brightcove

import androidx.annotation.Keep

@Keep
public object BrightcoveAdsPlayerLibraryInfo {

    @Keep
    public const val MAJOR_VERSION: Int = 7

    @Keep
    public const val MINOR_VERSION: Int = 0

    @Keep
    public const val PATCH_VERSION: Int = 243

    @Keep
    internal const val VERSION: String = "$MAJOR_VERSION.$MINOR_VERSION.$PATCH_VERSION"

    /**
     * Here this is 7*1_000_000 + 0*1_000 + 243 = 7000243; these values order correctly only while
     * minor and patch stay below 1000.
     */
    @Keep
    public const val VERSION_INT: Int = MAJOR_VERSION * 1_000_000 + MINOR_VERSION * 1_000 + PATCH_VERSION

    @Keep
    internal const val VERSION_SLASHY: String = "BrightcoveAdsPlayer/$VERSION"
}
