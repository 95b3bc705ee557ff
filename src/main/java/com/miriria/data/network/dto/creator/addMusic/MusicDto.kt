package com.miriria.data.network.dto.creator.addMusic

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One sound.
 */
@Keep
data class MusicDto(
    @SerializedName("description") val description: String? = null,
    @SerializedName("duration") val duration: String? = null,
    @SerializedName("soundId") val soundId: String? = null,
    @SerializedName("soundUrl") val soundUrl: String? = null,
    @SerializedName("thumbnail") val thumbnail: String? = null,
    @SerializedName("title") val title: String? = null,
)
