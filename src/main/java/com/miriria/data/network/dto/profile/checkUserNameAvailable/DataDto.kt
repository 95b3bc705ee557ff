/*
 * Gson target for the username-availability result object.
 */
package com.miriria.data.network.dto.profile.checkUserNameAvailable

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class DataDto {
    @SerializedName("available")
    val available: Boolean? = null
}
