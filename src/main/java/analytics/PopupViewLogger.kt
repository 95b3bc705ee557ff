/*
 * Builds a PopupLaunch event naming the popup shown, with user, page and tab, and returns it after
 * addDefaultEvents.
 */
package analytics

import app.analytics.events.AnalyticsEvents
import app.analytics2.AnalyticsEvent

class PopupViewLogger {
    /**
     * Unlike PopupButtonLogger, this sends no source, button_type or element keys.
     */
    suspend fun track(
        userEmail: String?,
        userName: String?,
        pageName: String?,
        popupName: String?,
        tabName: String?,
    ) = AnalyticsEvents(
        event = AnalyticsEvent.PopupLaunch,
        properties = mapOf(
            "user_email" to userEmail,
            "user_name" to userName,
            "page_name" to pageName,
            "popup_name" to popupName,
            "tab_name" to tabName,
        ),
    ).addDefaultEvents()
}
