/*
 * Defines a closed set of analytics event kinds, each a singleton that carries a fixed string in
 * eventName. Because the class is sealed, a when over AnalyticsEvent can be exhaustive.
 */
package app.analytics2

// Event definitions
sealed class AnalyticsEvent(val eventName: String) {
    data object AppLaunch : AnalyticsEvent("app_launch")
    data object AppSession : AnalyticsEvent("app_session")
    /**
     * eventName is screen_load, which does not follow from the object name. Code that reads
     * eventName sees only this string.
     */
    data object ScreenView : AnalyticsEvent("screen_load")
    data object ContentPlay : AnalyticsEvent("video_play")
    data object ContentResume : AnalyticsEvent("video_resume")
    data object ContentPause : AnalyticsEvent("video_pause")
    /**
     * The string keeps its mixed case, so a case-sensitive comparison with video_stop_play does
     * not match.
     */
    data object ContentStopPlay : AnalyticsEvent("video_Stop_Play")
    data object ContentReplay : AnalyticsEvent("video_replay")
    data object ContentShare : AnalyticsEvent("content_share")
    data object ContentLike : AnalyticsEvent("content_like")
    data object ContentUnLike : AnalyticsEvent("content_unlike")
    data object ThumbnailClick : AnalyticsEvent("thumbnail_click")
    data object ContentSwipe : AnalyticsEvent("content_swipe")
    data object ChallengeShareClick : AnalyticsEvent("challenge_share_click")
    data object ChallengeJoin : AnalyticsEvent("challenge_join")
    data object SearchClick : AnalyticsEvent("search_click")
    data object UseThisHashtag : AnalyticsEvent("use_this_hashtag")
    data object TabClick : AnalyticsEvent("tab_click")
    data object UserFollow : AnalyticsEvent("user_follow")
    data object UserUnFollow : AnalyticsEvent("user_unfollow")
    /**
     * ViewImpression carries view_click as its name, not an impression-style string.
     */
    data object ViewImpression : AnalyticsEvent("view_click")
    data object PopupLaunch : AnalyticsEvent("popup_launch")
    /**
     * The uppercase CTAs is part of the stored name.
     */
    data object PopupCTA : AnalyticsEvent("popup_CTAs")
    data object ViewLeaderBoard : AnalyticsEvent("view_leader_board")
}
