/*
 * Internal value type that groups a session's ids, its index and its start timestamp.
 */
package session

internal data class SessionDetails(
    val sessionId: String,
    val firstSessionId: String,
    val sessionIndex: Int,
    val sessionStartTimestampUs: Long
)
