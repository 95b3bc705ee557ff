/*
 * A log message as a () -> String lambda; the registration Result is turned into text only when
 * the lambda is invoked.
 */
package com.ixletor.vstb7.platform.internal

import com.ixletor.vstb7.async.Result
import com.ixletor.vstb7.error.Error
import com.ixletor.vstb7.platform.model.ClientRegistrationToken

@Suppress("ktlint")
internal class DeviceRegistrationFailureMessage(private val result: Result<ClientRegistrationToken, Error>):
    () -> String {
    override operator fun invoke() = "device_registration_failure: $result"
}
