/*
 * Theme JSON model combining optional colour and font groups, both null by default.
 */
package com.app.usecase.config

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

@Keep
class ThemeConfig(
    @JsonKey("appColor")
    val appColor: AppColor? = null,
    @JsonKey("appFont")
    val appFont: AppFont? = null
)
