package sdk

/**
 * Events the SDK hands to the host through GISdkCallback.
 */
enum class SdkEvent {
    USER_LOGIN_REQUIRED,
    USER_LOGOUT,
}
