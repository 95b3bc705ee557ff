/*
 * Describes one sound; only isPlaying is mutable, and it still counts in equals and hashCode.
 */
package com.miriria.domain.entities.creator.music

import androidx.annotation.Keep

@Keep
data class MusicInfo(
	val soundId: String,
	val soundUrl: String,
	val title: String,
	val description: String,
	val duration: String,
	val thumbnail: String,
    var isPlaying: Boolean
)
