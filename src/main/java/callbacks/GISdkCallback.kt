package callbacks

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
}
