package com.ixletor.vstb7.cast.internal

/**
 * Logs a message indicating that the active variant information could not be read from the receiver.
 */
internal data object VariantInfoErrorMessage : () -> String {
    /**
     * Returns a string representation indicating that the active variant information is unavailable.
     *
     * @return The string representation indicating that the active variant information is unavailable.
     */
    override fun invoke(): String {
        // Fixed text with no state, so one shared object serves every place that logs this
        // failure.
        return "Cannot get active variant information from receiver."
    }
}
