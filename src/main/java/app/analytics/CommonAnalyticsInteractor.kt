/*
 * Builds popup analytics events through the popup loggers, passes each to a caller-supplied
 * sender, then logs its name and properties. The class holds no state, so every call is
 * independent.
 */
package app.analytics

import app.analytics.events.AnalyticsEvents
import analytics.PopupButtonLogger
import analytics.PopupViewLogger
import logging.Logger2

class CommonAnalyticsInteractor() {


    suspend fun sendPopupCTAEvent(
        eventName: String,
        category: String?,
        action: String?,
        label: String?,
        value: String?,
        source: String?,
        screen: String?,
        type: String?,
        sendEventToFirebase: (event: AnalyticsEvents) -> Unit
    ) {
        // Arguments follow the logger's order, not this method's: category, label, value, action,
        // then source, screen, type and the event name last.
        val epicEvent = PopupButtonLogger().track(
            category,
            label,
            value,
            action,
            source,
            screen,
            type,
            eventName
        )
        sendEventToFirebase(epicEvent)
        // Logging runs after the sender, so an exception from the sender skips it.
        Logger2.log("Event Name: ${epicEvent.event}, Params: ${epicEvent.properties}")
    }

    suspend fun sendPopupLaunchEvent(
        eventName: String,
        category: String?,
        action: String?,
        label: String?,
        value: String?,
        sendEventToFirebase: (event: AnalyticsEvents) -> Unit
    ) {
        // Here action comes first, then label, category, value and the event name.
        val epicEvent = PopupViewLogger().track(
            action,
            label,
            category,
            value,
            eventName
        )
        sendEventToFirebase(epicEvent)
        Logger2.log("Event Name: ${epicEvent.event}, Params: ${epicEvent.properties}")
    }
}
