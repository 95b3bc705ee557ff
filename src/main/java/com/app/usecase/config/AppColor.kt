/*
 * Holds the app colour palette as nullable strings that Gson fills from JSON, each field mapped to
 * the JSON key of the same name; @Keep stops code shrinking from removing the class.
 */
package com.app.usecase.config

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

@Keep
class AppColor {
    /**
     * Fields are val with null initialisers, yet Gson sets them by reflection; a key missing from
     * the JSON leaves its field null.
     */
    @JsonKey("bottomBarBackgroundColor")
    val bottomBarBackgroundColor: String? = null

    @JsonKey("bottomBarSelectedColor")
    val bottomBarSelectedColor: String? = null

    @JsonKey("bottomBarTextColor")
    val bottomBarTextColor: String? = null

    @JsonKey("buttonColor")
    val buttonColor: String? = null

    @JsonKey("tabBarColor")
    val tabBarColor: String? = null

    @JsonKey("buttonGradientColor")
    val buttonGradientColor: String? = null

    @JsonKey("defaultColor")
    val defaultColor: String? = null

    @JsonKey("disableBackgroundColor")
    val disableBackgroundColor: String? = null

    @JsonKey("inActiveColor")
    val inActiveColor: String? = null

    @JsonKey("textPrimaryColor")
    val textPrimaryColor: String? = null

    @JsonKey("textSecondaryColor")
    val textSecondaryColor: String? = null

    @JsonKey("textTertiaryColor")
    val textTertiaryColor: String? = null
}
