/*
 * Wraps the room-list response: the JSON key "result" fills data with DataDto rooms, alongside a
 * message string and whatever BaseResponseDto adds.
 */
package com.miriria.data.network.dto.dm.directMessage

import androidx.annotation.Keep
import com.miriria.data.network.dto.baseResponse.BaseResponseDto
import com.google.gson.annotations.SerializedName

@Keep
data class DirectMessageListDto(
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("result")
    val data: List<DataDto> = listOf(),
) : BaseResponseDto() {
    /**
     * Prints only message and data, the two properties declared here.
     */
    override fun toString(): String {
        return "DirectMessageListDto(message=$message, data=$data)"
    }
}
