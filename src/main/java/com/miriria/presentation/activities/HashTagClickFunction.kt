/*
 * Four-argument function that forwards the tag, its boolean flag, the current tags string and the
 * VideoInfo unchanged to activity.onHashTagClick.
 */
package com.miriria.presentation.activities

import com.miriria.domain.entities.feed.VideoInfo

	class HashTagClickFunction(private val activity: CommentActivity) : (String, Boolean, String, VideoInfo) -> Unit {
		override fun invoke(
			hashTag: String,
			iseHashTag: Boolean,
			currentTags: String,
			info: VideoInfo
		) {
			activity.onHashTagClick(hashTag, iseHashTag, currentTags, info)
		}
	}
