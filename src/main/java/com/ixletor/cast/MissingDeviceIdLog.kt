/*
 * Warning text logged when authorizeUserData gets a null or blank device ID.
 */
package com.ixletor.cast

internal object MissingDeviceIdLog: () -> String {
    override fun invoke() = "castDeviceID not found"
}
