/*
 * Callback that passes a selected video quality label to its implementer.
 */
package fenvedex.tv.views

interface VideoQualityCallback {
    fun onVideoQualitySelected(videoQuality: String)
}
