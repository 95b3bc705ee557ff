/*
 * Bundles an event type with its session data and application info as one value.
 */
package session

data class SessionEvent(
    val eventType: EventType,
    val sessionData:ActionButtonHolder,
    val applicationInfo: ApplicationInfo
)
