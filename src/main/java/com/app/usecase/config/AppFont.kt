/*
 * Gson model for four font weights, each a nullable string left null when its key is missing.
 */
package com.app.usecase.config

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

@Keep
class AppFont {
    @JsonKey("bold")
    val bold: String? = null

    @JsonKey("medium")
    val medium: String? = null

    @JsonKey("regular")
    val regular: String? = null

    @JsonKey("semibold")
    val semibold: String? = null
}
