/*
 * Converts between React Native bridge maps and the app's models, and also converts dp to pixels.
 * fromCastingMetaData builds a CastingMetadata from the map JavaScript sends. toSelectedSubtitleJs
 * builds the map sent back when a subtitle is chosen. Both use their keys from Constants.
 */
package fenvedex.tv.utils

import fenvedex.tv.model.CastingMetadata
import fenvedex.tv.model.TrackVariantInfo
import fenvedex.tv.utils.Constants.Companion.CAST_META_DATA
import fenvedex.tv.utils.Constants.Companion.CAST_RATINGS
import fenvedex.tv.utils.Constants.Companion.CAST_TITLE
import fenvedex.tv.utils.Constants.Companion.CAST_VIDEO_QUALITY_LIST
import fenvedex.tv.utils.Constants.Companion.TEXT_TRACK_DISPLAYNAME
import fenvedex.tv.utils.Constants.Companion.TEXT_TRACK_LANGUAGE_CODE
import fenvedex.tv.utils.Constants.Companion.TEXT_TRACK_TYPE
import android.content.Context
import android.util.TypedValue
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableMap

class ConversionUtils {
    companion object {

        /**
         * Scales by the display density of the context's resources, so 10 dp on a density 2.0
         * screen returns 20 pixels.
         */
        fun dpToPixel(dipValue: Float, context: Context): Float {
            val resources = context.resources
            return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dipValue,
                resources.displayMetrics
            )
        }

        /**
         * Utility method to send data back to RN side on the basis of QP type.
         */
        fun toSelectedSubtitleJs(textTrack: TrackVariantInfo?): WritableMap {
            val subtitleInfoJs = Arguments.createMap()
            // With a null track all three keys are still written, each holding null, so JavaScript
            // always receives the same shape.
            subtitleInfoJs.putString(TEXT_TRACK_LANGUAGE_CODE, textTrack?.languageCode)
            subtitleInfoJs.putString(TEXT_TRACK_DISPLAYNAME, textTrack?.displayName)
            subtitleInfoJs.putString(TEXT_TRACK_TYPE, textTrack?.type)
            return subtitleInfoJs
        }

        /**
         * Utility functions to be used on RCTModule
         */
        fun fromCastingMetaData(metaDataInfoJs: ReadableMap?): CastingMetadata {
            val castingMetadata = CastingMetadata()
            // A null map yields the defaults: null ratings, empty title and metadata strings, and
            // empty lists.
            if (metaDataInfoJs == null) return castingMetadata
            // Ratings are replaced only when the array is present. The cast to ArrayList<String>
            // is unchecked, so element types are not verified here, and the same holds for the
            // video quality list below.
            if (metaDataInfoJs.getArray(CAST_RATINGS) != null) castingMetadata.ratings =
                (metaDataInfoJs.getArray(CAST_RATINGS)?.toArrayList() as ArrayList<String>)
            castingMetadata.metadata = metaDataInfoJs.getString(CAST_META_DATA)
            castingMetadata.movieTitle = metaDataInfoJs.getString(CAST_TITLE)
            if (metaDataInfoJs.getArray(CAST_VIDEO_QUALITY_LIST) != null) castingMetadata.videoQualityList =
                (metaDataInfoJs.getArray(CAST_VIDEO_QUALITY_LIST)?.toArrayList() as ArrayList<String>)
            return castingMetadata
        }
    }
}
