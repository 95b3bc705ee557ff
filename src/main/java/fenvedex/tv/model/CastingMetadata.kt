package fenvedex.tv.model

import java.io.Serializable

/**
 * CastingMetadata has all you need in you receiver side
 */
class CastingMetadata : Serializable{
    /**
     * Stays null when the map has no ratings array, unlike the two lists, which default to empty.
     */
    var ratings: ArrayList<String>? = null
    var movieTitle: String? = ""
    var metadata: String? = ""
    var subtitleList: ArrayList<TrackVariantInfo> = arrayListOf()
    var videoQualityList: ArrayList<String> = arrayListOf()
}
