package app.analytics.events

import app.analytics2.AnalyticsEvent
import app.analytics2.EventRecord
import device.AndroidDeviceInformationStorage

class AnalyticsEvents(event: AnalyticsEvent, properties: Map<String, Any>) : EventRecord(event, properties) {

    private val deviceInfo: AndroidDeviceInformationStorage by g90.a_2.d(
        AndroidDeviceInformationStorage::class.java,
        a90.b_2.b("device_information")
    )

    /** Adds the device id and platform name to the event properties. */
    suspend fun addDefaultEvents(): AnalyticsEvents {
        // These keys are written last, so they replace any tracker property of the same name.
        properties["device_ID"] = deviceInfo.getUniqueIdentifier()
        properties["platform_name"] = deviceInfo.getOsName()
        // Returns this so trackers can chain the call.
        return this
    }
}
