/*
 * Request body with one nullable roomId, written under the JSON key roomId.
 */
package com.miriria.data.network.dto.dm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DeleteRequestDto(
    @SerializedName("roomId")
    val roomId: String? = null,
)
