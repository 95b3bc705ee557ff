package callbacks

import error.ApiException

/**
 * The host's callback for the SDK start: ValidationService reports the key validation's outcome
 * (a SdkAuthFlag status) once per run, with the error when it was refused.
 */
interface SdkInitCallback {
    fun onInitResult(status: String, error: ApiException?)
}
