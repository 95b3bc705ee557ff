package callbacks

import androidx.fragment.app.Fragment
import app.ads.AdFormat
import app.ads.AdsRequestParams
import sdk.SdkEvent

/**
 * The host's callback for SDK events it handles itself (login required, logout).
 */
interface GISdkCallback {
    fun onSdkEvent(event: SdkEvent, info: Any?)

    /** A profile the host shows itself (when the SDK's default profile is off). */
    fun onProfileClicked(userId: String) {}

    /** A product event the backend recorded for a video (its asset id and the event's reference id). */
    fun onEvent(eventId: String, eventReferenceId: Int) {}

    /** The host's ad fragment for a banner row; null when the host shows no ad there. */
    fun createFragment(format: AdFormat, params: AdsRequestParams): Fragment? = null
}
