package app.feed.error

/**
 * A failure in the feed (a player error, or a video menu action that failed), carrying its message.
 */
class FeedException(message: String?) : Exception(message)
