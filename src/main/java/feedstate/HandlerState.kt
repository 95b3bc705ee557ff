package feedstate

/**
 * State of the feed's active playback handler; GOOD while it runs normally.
 */
enum class HandlerState {
    GOOD,
}
