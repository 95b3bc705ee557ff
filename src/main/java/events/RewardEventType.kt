package events

/**
 * The acts a reward definition (the config's rewardDefinition) can name in its event field.
 */
enum class RewardEventType(val value: String) {
    LIKE_VIEWER("like_viewer"),
    LIKE_POST("like_post"),
    COMMENT_VIEWER("comment_viewer"),
    SHARE_VIEWER("share_viewer"),
    CREATE_CONTENT("create_content"),
    JOIN_CHALLENGE("join_challenge"),
    FOLLOW_CREATOR("follow_creator");

    fun eventName(): String = value
}

typealias RewardEvent = RewardEventType
