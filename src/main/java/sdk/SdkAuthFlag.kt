package sdk

/**
 * Status strings passed to SdkInitCallback: SDK_INIT for the key validation, SDK_AUTH for the
 * user's sign-in behind it, each with its success or failure suffix.
 */
enum class SdkAuthFlag {
    SDK_INIT,
    SDK_AUTH;

    fun flag(success: Boolean): String = if (success) "${name}_SUCCESS" else "${name}_FAILED"
}
