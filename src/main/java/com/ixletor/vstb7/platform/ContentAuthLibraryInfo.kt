/*
 * Holds the library version as compile-time constants; VERSION_INT packs 7.0.243 into 7000243,
 * giving minor and patch three decimal digits each.
 */
package com.ixletor.vstb7.platform

import androidx.annotation.Keep

@Keep
object ContentAuthLibraryInfo {
	const val MAJOR_VERSION = 7
	const val MINOR_VERSION = 0
	const val PATCH_VERSION = 243
	const val VERSION = "$MAJOR_VERSION.$MINOR_VERSION.$PATCH_VERSION"
	const val VERSION_SLASHY = "ContentAuth/$VERSION"
	const val VERSION_INT = MAJOR_VERSION * 1_000_000 + MINOR_VERSION * 1_000 + PATCH_VERSION
}
