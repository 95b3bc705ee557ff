/*
 * Holds an event with a mutable copy of its properties so device details can be added later; each
 * tracker here builds one and calls addDefaultEvents at once.
 */
package app.analytics.events

import app.analytics2.AnalyticsEvent
import app.analytics2.EventRecord
import device.AndroidDeviceInformationStorage
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent

class AnalyticsEvents(event: AnalyticsEvent, properties: Map<String, Any?>) : EventRecord(event, properties.toMutableMap()) {

    /**
     * Lazily resolved from Koin with the device_information qualifier, so a missing definition
     * fails on first use, not at construction.
     */
    private val deviceInfo: AndroidDeviceInformationStorage by KoinJavaComponent.inject(
        AndroidDeviceInformationStorage::class.java,
        named("device_information")
    )

    /** Adds the device id and platform name to the event properties. */
    suspend fun addDefaultEvents(): AnalyticsEvents {
        properties["device_ID"] = deviceInfo.getUniqueIdentifier()
        properties["platform_name"] = deviceInfo.getOsName()
        return this
    }
}
