package feedstate

/**
 * Connection quality rated by NetworkWorkManager from its test download; held in FeedState.activeHandler.
 */
enum class ConnectionQuality {
    POOR,
    GOOD,
    EXCELLENT
}
