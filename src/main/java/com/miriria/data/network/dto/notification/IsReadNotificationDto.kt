/*
 * Maps a read-state reply whose JSON key result is exposed in Kotlin as data.
 */
package com.miriria.data.network.dto.notification

import androidx.annotation.Keep
import com.miriria.data.network.dto.baseResponse.BaseResponseDto
import com.google.gson.annotations.SerializedName

/**
 * Inherits BaseResponseDto's members alongside it.
 */
@Keep
data class IsReadNotificationDto(
    @SerializedName("result")
    val data: IsReadNotificationDataDto? = null
) : BaseResponseDto()
