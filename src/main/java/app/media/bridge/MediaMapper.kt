/*
 * Helpers that bridge React Native maps and media models: converting density-independent pixels to
 * screen pixels, reading a JS map into a UserProfile2, and writing a MediaItem into a JS map.
 */
package app.media.bridge

import android.content.Context
import android.util.TypedValue
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableMap
import model.MediaItem
import model.UserProfile2

class MediaMapper {

    companion object {
        fun dipToPx(dipValue: Float, context: Context): Float {
            return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dipValue,
                context.resources.displayMetrics
            )
        }

        /**
         * A null map yields an empty UserProfile2. ratings and videoQualityList are copied only
         * when present, and each array is cast to ArrayList<String>.
         */
        fun toMetadataInfo(metaDataInfoJs: ReadableMap?): UserProfile2 {
            val metaDataInfo = UserProfile2()
            metaDataInfoJs?.run {
                if (getArray("ratings") != null) {
                    metaDataInfo.tags = getArray("ratings")?.toArrayList() as ArrayList<String>
                }
                metaDataInfo.label = getString("metaData");
                metaDataInfo.name = getString("title");
                if (getArray("videoQualityList") != null) {
                    metaDataInfo.keys = getArray("videoQualityList")?.toArrayList() as ArrayList<String>

                }
            }
            return metaDataInfo
        }

        fun textTrackToMap(textTrack: MediaItem?): WritableMap {
            val map = Arguments.createMap()
            // Keys are filled from differently named fields: title goes to languageCode, url to
            // displayName and hash to type. A null item writes null for all three.
            map.putString("languageCode", textTrack?.title)
            map.putString("displayName", textTrack?.url)
            map.putString("type", textTrack?.hash)

            return map
        }
    }
}
