/*
 * JSON body model mapping deviceID to "UniqueId" and the nullable proxyDeviceID to "castDeviceId".
 */
package com.ixletor.vstb7.platform.internal.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class DeviceRegistrationRequest(
    @Json(name = "UniqueId")
    val deviceID: String,
    @Json(name = "castDeviceId")
    val proxyDeviceID: String?
)
