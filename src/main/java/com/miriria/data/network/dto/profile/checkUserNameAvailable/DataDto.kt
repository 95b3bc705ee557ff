package com.miriria.data.network.dto.profile.checkUserNameAvailable

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

@Keep
class DataDto {
    /**
     * Null when absent, meaning neither available nor taken.
     */
    @c_2("available")
    val available: Boolean? = null
}
