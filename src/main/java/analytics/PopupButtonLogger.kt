/*
 * Records a tap on a popup's button as a PopupCTA event with source, user, page, popup name,
 * button type, element and tab, then applies addDefaultEvents.
 */
package analytics

import app.analytics.events.AnalyticsEvents
import app.analytics2.AnalyticsEvent

class PopupButtonLogger {
    /**
     * All eight parameters are String?, so the compiler cannot catch arguments passed in the wrong
     * position. Named arguments avoid that.
     */
    suspend fun track(
        source: String?,
        userEmail: String?,
        userName: String?,
        pageName: String?,
        popupName: String?,
        buttonType: String?,
        element: String?,
        tabName: String?,
    ) = AnalyticsEvents(
        event = AnalyticsEvent.PopupCTA,
        properties = mapOf(
            "source" to source,
            "user_email" to userEmail,
            "user_name" to userName,
            "page_name" to pageName,
            "popup_name" to popupName,
            "button_type" to buttonType,
            "element" to element,
            "tab_name" to tabName,
        ),
    ).addDefaultEvents()
}
