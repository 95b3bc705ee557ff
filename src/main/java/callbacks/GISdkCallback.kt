package callbacks

import sdk.SdkEvent

/**
 * The host's callback for SDK events it handles itself (login required, logout).
 */
interface GISdkCallback {
    fun onSdkEvent(event: SdkEvent, info: Any?)
    /** A profile was tapped while the host shows profiles itself (isDefaultProfile off). */
    fun onUserProfileClick(userId: String) {}
}
