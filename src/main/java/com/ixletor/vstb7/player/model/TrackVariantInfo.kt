/*
 * Describes one stream variant as an immutable value and offers three ways to get one: the
 * constructor, the Builder, whose unset fields hold placeholder values, and the UNKNOWN and NONE
 * constants. Builder().build() equals UNKNOWN field for field. Both use the same text marker for
 * the text fields, -1 for bit rate, channel count and sample rate, 0 for width and height, and
 * null for iso3LanguageCode.
 */
package com.ixletor.vstb7.player.model

/**
 * Describes one variant (track) of a stream: video, audio or text.
 */
data class TrackVariantInfo(
    val languageCode: String,
    val type: Type,
    val mimeType: String,
    val codecs: String,
    val bitRate: Int,
    val channelCount: Int,
    val id: String,
    val sampleRate: Int,
    val width: Int = 0,
    val height: Int = 0,
    val iso3LanguageCode: String? = null,
) {

    enum class Type {
        VIDEO,
        AUDIO,
        TEXT,
        UNKNOWN
    }

    /**
     * Each setter returns the builder, so calls chain in any order and a repeated call keeps its
     * last value. build() may be called more than once, and each call makes a new instance from
     * the current fields.
     */
    class Builder {
        private var languageCode: String = UNKNOWN_TEXT
        private var type: Type = Type.UNKNOWN
        private var mimeType: String = UNKNOWN_TEXT
        private var codecs: String = UNKNOWN_TEXT
        private var bitRate: Int = -1
        private var channelCount: Int = -1
        private var id: String = UNKNOWN_TEXT
        private var sampleRate: Int = -1
        private var width: Int = 0
        private var height: Int = 0
        private var iso3LanguageCode: String? = null

        fun languageCode(languageCode: String) = apply { this.languageCode = languageCode }
        fun type(type: Type) = apply { this.type = type }
        fun mimeType(mimeType: String) = apply { this.mimeType = mimeType }
        fun codecs(codecs: String) = apply { this.codecs = codecs }
        fun bitRate(bitRate: Int) = apply { this.bitRate = bitRate }
        fun channelCount(channelCount: Int) = apply { this.channelCount = channelCount }
        fun id(id: String) = apply { this.id = id }
        fun sampleRate(sampleRate: Int) = apply { this.sampleRate = sampleRate }
        fun width(width: Int) = apply { this.width = width }
        fun height(height: Int) = apply { this.height = height }
        fun iso3LanguageCode(iso3LanguageCode: String) = apply { this.iso3LanguageCode = iso3LanguageCode }

        fun build() = TrackVariantInfo(
            languageCode, type, mimeType, codecs, bitRate, channelCount, id, sampleRate, width, height, iso3LanguageCode
        )
    }

    /**
     * NONE differs from UNKNOWN in every text and numeric field, so an equality check tells no
     * variant apart from a variant whose details are unknown.
     */
    companion object {
        private const val UNKNOWN_TEXT = "unknown"

        /**
         * A variant whose fields are all unknown.
         */
        @JvmField
        val UNKNOWN = TrackVariantInfo(UNKNOWN_TEXT, Type.UNKNOWN, UNKNOWN_TEXT, UNKNOWN_TEXT, -1, -1, UNKNOWN_TEXT, -1)

        /**
         * No variant (e.g. text tracks switched off).
         */
        @JvmField
        val NONE = TrackVariantInfo("", Type.UNKNOWN, "", "", 0, 0, "", 0)

        /**
         * A builder preset for a video variant.
         */
        fun videoBuilder() = Builder().type(Type.VIDEO)
    }
}
