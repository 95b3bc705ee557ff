/*
 * Holds five request values that Moshi writes under different JSON keys (deviceType becomes
 * deviceName, consumptionType becomes contentTypeId). A nested builder fills in defaults and
 * checks the required values before it creates the immutable object.
 */
package com.ixletor.vstb7.platform.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class PartnerContentAuthorizationRequest(
    @Json(name = "deviceName")
    val deviceType: String,
    @Json(name = "deviceId")
    val deviceID: String,
    @Json(name = "contentId")
    val contentID: String,
    @Json(name = "contentTypeId")
    val consumptionType: ConsumptionType,
    @Json(name = "catalogType")
    val catalogType: String
) {
    @Keep
    class Builder {

        /**
         * Defaults to "androidmobile", so callers may skip this setter. deviceID defaults to an
         * empty string and is never checked, so an empty id still passes build.
         */
        private var deviceType: String = "androidmobile"
        private var deviceID: String = ""
        private var contentID: String = ""
        /**
         * These two start as null so that build can tell a value that was never set.
         */
        private var consumptionType: ConsumptionType? = null
        private var catalogType: String? = null

        fun deviceType(deviceType: String) = apply { this.deviceType = deviceType }
        fun deviceID(deviceID: String) = apply { this.deviceID = deviceID }
        fun contentID(contentID: String) = apply { this.contentID = contentID }
        fun consumptionType(consumptionType: ConsumptionType) = apply { this.consumptionType = consumptionType }
        fun catalogType(catalogType: String) = apply { this.catalogType = catalogType }

        /**
         * Checks contentID first and throws IllegalStateException if it is empty. A missing
         * consumptionType or catalogType then throws IllegalArgumentException through
         * requireNotNull.
         */
        fun build() : PartnerContentAuthorizationRequest {


            check(contentID.isNotEmpty()) { "contentID cannot be empty" }

            return PartnerContentAuthorizationRequest(
                deviceType = deviceType,
                deviceID = deviceID,
                contentID = contentID,
                consumptionType = requireNotNull(consumptionType) { "contentType must be specified" },
                catalogType = requireNotNull(catalogType) { "catalogType must be specified" }
            )
        }
    }
}
