/*
 * Wraps the video tied to a notification, read from the JSON key "videoData" into a VideoDto.
 */
package com.miriria.data.network.dto.notification

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.miriria.data.network.dto.feed.VideoDto

/**
 * videoDto stays null when "videoData" is absent.
 */
@Keep
data class NotificationVideoDataDto(
    @SerializedName("videoData")
    val videoDto: VideoDto? = null,
)
