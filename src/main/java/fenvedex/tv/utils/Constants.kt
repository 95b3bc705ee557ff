/*
 * Holds the string keys shared with the JavaScript side. These are the module names, the keys read
 * from the cast metadata map, the event names emitted to JavaScript, the keys of the selected
 * subtitle map, and the track type labels stored in TrackVariantInfo.type.
 */
package fenvedex.tv.utils

class Constants {
    companion object {

        const val CHAT_MODULE = "ChatAgent"
        const val CAST_CONTROL_MODULE = "CastControl"

        const val CAST_TITLE = "title"
        const val CAST_VIDEO_QUALITY_LIST = "videoQualityList"
        const val CAST_RATINGS = "ratings"
        /**
         * JavaScript must use this exact spelling for the subtitle list key.
         */
        const val CAST_SUBTITLE_LIST = "subTileList"
        const val CAST_META_DATA = "metaData"

        const val SUBTITLE_SELECTED = "subTitleSelected"

        const val KEY_EVENTS = "keyEvents"

        const val VIDEO_QUALITY_SELECTED = "videoQualitySelected"

        const val TEXT_TRACK_LANGUAGE_CODE = "languageCode"
        const val TEXT_TRACK_DISPLAYNAME = "displayName"
        const val TEXT_TRACK_TYPE = "type"

        const val TEXT = "TEXT"
        const val AUDIO = "AUDIO"
        const val VIDEO = "VIDEO"
        const val UNKNOWN = "UNKNOWN"
    }
}
