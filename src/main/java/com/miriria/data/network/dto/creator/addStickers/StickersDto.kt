/*
 * Holds one sticker entry of a paged sticker list; Gson fills each property from the JSON key
 * named in its annotation.
 */
package com.miriria.data.network.dto.creator.addStickers

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

@Keep
data class StickersDto(
    @JsonKey("coverImage")
    val coverImage: String,
    @JsonKey("default")
    val default: Boolean,
    @JsonKey("stickerId")
    val stickerId: String,
    @JsonKey("stickerName")
    val stickerName: String
)
