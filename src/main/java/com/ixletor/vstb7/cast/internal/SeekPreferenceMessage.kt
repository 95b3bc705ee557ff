package com.ixletor.vstb7.cast.internal

/**
 * Logs a message indicating that setting SeekPreference is not applicable during casting.
 */
internal data object SeekPreferenceMessage : () -> String {
    /**
     * Returns a string representation indicating that setting SeekPreference is not applicable during casting.
     *
     * @return The string representation indicating that setting SeekPreference is not applicable during casting.
     */
    override fun invoke(): String {
        // Fixed text, so one shared object serves every call that logs this case.
        return "Setting SeekPreference is not applicable during casting."
    }
}
