/*
 * Carries an optional videoId, which Gson reads and writes under the JSON key videoId.
 */
package com.miriria.domain.entities.profile.deleteContent

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DeletePostReqDto(
    @SerializedName("videoId")
    val videoId: String? = null
)
