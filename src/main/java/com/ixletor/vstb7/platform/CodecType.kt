package com.ixletor.vstb7.platform

/**
 * All possible types of codec.
 */
enum class CodecType constructor(val type: String) {
	/**
	 * Each kind carries its short string form, for example "audio".
	 */
	AUDIO_CODEC("audio"),
	VIDEO_CODEC("video"),
}
