package com.miriria.presentation.activities

import com.miriria.domain.entities.feed.VideoInfo

/** Adapter for hash tag click - delegates to [onHashTagClick]. */
internal class HashTagClickHandler(private val activity: VideoDetailActivity) : (String, Boolean, String, VideoInfo) -> Unit {
    /**
     * All four arguments pass through unchanged and in order to onHashTagClick.
     */
    override fun invoke(hashTag: String, flag: Boolean, label: String, videoInfo: VideoInfo) = activity.onHashTagClick(hashTag, flag, label, videoInfo)
}
