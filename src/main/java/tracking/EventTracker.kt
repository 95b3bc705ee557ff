package tracking

import analytics.AnalyticsListener
import app.analytics.FeedAnalyticsInteractor
import app.analytics.events.AnalyticsEvents
import app.config.UserSettings
import com.miriria.domain.entities.feed.VideoInfo
import config.AppConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The home feed's analytics: builds each event through FeedAnalyticsInteractor for the signed-in
 * user (empty email and id without one), hands it to the host's analytics callback and keeps it in
 * analyticsEvents() for the feed to send to the backend. Events wait there for a collector until
 * flushEvents drops them.
 */
class EventTracker(
    private val analytics: FeedAnalyticsInteractor,
    private val userSettings: UserSettings,
    private val appConfig: AppConfig,
) {
    private val events = MutableSharedFlow<AnalyticsEvents>(replay = 64)

    private val email get() = userSettings.getUser()?.email ?: ""
    private val userId get() = userSettings.getUser()?.userId ?: ""

    fun analyticsEvents(): Flow<AnalyticsEvents> = events

    private fun record(event: AnalyticsEvents) {
        events.tryEmit(event)
        val callback: AnalyticsListener? = appConfig.sdkConfig.miriRiaAnalyticsCallback
        callback?.onAnalyticsEvent(event)
    }

    suspend fun trackScreenView(screenTitle: String) =
        analytics.sendScreenViewEvent("Universal", "user", email, userId, screenTitle, ::record)

    /** A tap on a video of the feed: the view impression. */
    suspend fun trackVideoView(video: VideoInfo) =
        analytics.sendViewImpressionEvent(email, userId, "Home", "HomeFeed", video.videoId, "NA", "NA", "NA", ::record)

    suspend fun trackVideoPause(video: VideoInfo) =
        analytics.sendPauseEvent(email, userId, video.videoId, "Home", "HomeFeed", ::record)

    suspend fun trackVideoResume(video: VideoInfo) =
        analytics.sendResumeEvent(email, userId, video.videoId, "Home", "HomeFeed", ::record)

    /** Drops the events no collector has taken yet (the feed stops). */
    fun flushEvents() {
        events.resetReplayCache()
    }
}
