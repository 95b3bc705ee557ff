/*
 * Holds the library's version as compile-time constants: the full string, its major, minor and
 * patch parts, and integer and prefixed forms.
 */
package com.ixletor.vstb7.platform

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this object and its constants.
 */
@Keep
object PlatformCoreLibraryInfo
{
    const val VERSION                       = "7.0.243"
    const val MAJOR_VERSION                 = 7
    const val MINOR_VERSION                 = 0
    const val PATCH_VERSION                 = 243
    const val VERSION_INT                   = 7000243
    const val VERSION_SLASHY                = "PlatformCore/7.0.243"
}
