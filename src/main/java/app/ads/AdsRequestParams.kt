/*
 * Carries one ad request: an ads id, optional format ids, and two string maps.
 */
package app.ads

data class AdsRequestParams(
    var adsId:String,
    val adFormatId:List<String>? = emptyList(),
    var gamCustomParams:HashMap<String, String>? = HashMap(),
    var configCustomParams: HashMap<String, String>? = HashMap(),
)
