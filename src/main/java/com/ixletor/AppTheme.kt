/*
 * Immutable value holder for five theme settings, each stored as a plain string.
 */
package com.ixletor

data class AppTheme(
    val primaryDark: String,
    val primaryLight: String,
    val secondaryDark: String,
    val secondaryLight: String,
    val adMarker: String,
)
