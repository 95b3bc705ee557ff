/*
 * Wraps one VideoInfo value as the video data of a notification.
 */
package com.miriria.domain.entities.notification

import androidx.annotation.Keep
import com.miriria.domain.entities.feed.VideoInfo

@Keep
data class NotificationVideoData(val videoData: VideoInfo)
