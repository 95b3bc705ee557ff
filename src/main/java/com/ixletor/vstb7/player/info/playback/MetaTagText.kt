package com.ixletor.vstb7.player.info.playback

/**
 * A timed metadata frame carrying text.
 */
interface MetaTagText : MetaTag {

    enum class Encoding {
        UNKNOWN,
        UTF8
    }

    fun getEncoding(): Encoding

    fun getText(): String?

    fun getTextData(): ByteArray?
}
