/*
 * Pairs a license URL with a token list that may be null.
 */
package com.ixletor.vstb7.player.drm

data class DRMLicenseInfo(
    val licenseUrl: String,
    val licenseTokens: List<DRMLicenseToken>?
)
