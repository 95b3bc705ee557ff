/*
 * Immutable menu entry pairing a title and icon path with an optional action string and a
 * customisation mode.
 */
package com.miriria.presentation.utils

import androidx.annotation.Keep
import app.model.CustomisationMode

@Keep
data class MiriRiaMenuItem(
    val title: String,
    val iconPath: String,
    val uriAction: String = "",
    val type: CustomisationMode
)
