package common

/** Which feed request failed, as the feed tells its host's VideoMenuListener.onError. */
enum class FeedErrorType {
    VIDEO_LIST,
    LIKE_LIST
}
