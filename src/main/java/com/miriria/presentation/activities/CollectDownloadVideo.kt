/*
 * Hands a download result and its VideoInfo to handleDownloadVideo, keeping the same argument
 * order.
 */
package com.miriria.presentation.activities

import com.miriria.domain.entities.feed.VideoInfo
import app.result3.DownloadResult

internal suspend fun VideoDetailActivity.collectDownloadVideo(result: DownloadResult, videoInfo: VideoInfo) {
    handleDownloadVideo(result, videoInfo)
}
