/*
 * Sends player and ad events to Conviva. It holds one video-analytics object and one ad-analytics
 * object, fills them from metadata maps sent over the React bridge and from the player's ad
 * information, and tears them down on release. onContentPlaybackStart stores the stream URL and
 * viewer id, and reportAdStarted later reuses them, so content start should be reported before
 * ads. The analytics objects come from buildConvivaAnalytics or from the two init setters. Until
 * one of these runs, each reporting call that goes through a safe call does nothing. Players are
 * looked up by integer id through QpNxgPlayerModule, and release also removes that id from its
 * reporter list.
 */
package com.ixletor

import android.content.Context
import com.conviva.sdk.ConvivaAdAnalytics
import com.conviva.sdk.ConvivaAnalytics
import com.conviva.sdk.ConvivaSdkConstants
import com.conviva.sdk.ConvivaVideoAnalytics
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.ReadableMap
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.ixletor.playback.QpNxgPlayerModule
import com.ixletor.vstb7.player.Player
import com.ixletor.vstb7.player.ad.AdContentTimePosition
import com.ixletor.vstb7.player.ad.AdInfo
import com.ixletor.vstb7.player.model.BufferingState
import com.ixletor.vstb7.player.model.PlaybackState

class QPNxgConvivaReporter {
    /**
     * Content analytics, set by buildConvivaAnalytics or initVideoAnalytics; buildConvivaAnalytics
     * also passes it to ConvivaAnalytics.buildAdAnalytics.
     */
    var videoAnalytics: ConvivaVideoAnalytics? = null
    var adAnalytics: ConvivaAdAnalytics? = null
    /**
     * Set by each onContentPlaybackStart ("NA" when mediaURL is absent) and reused in
     * reportAdStarted, which sends "NA" while it is still null.
     */
    private var streamURL: String? = null
    /**
     * Set by onContentPlaybackStart ("ANONYMOUS" when extras lack the key) and reused in
     * reportAdStarted with the same "ANONYMOUS" fallback.
     */
    private var viewerId: String? = null

    companion object {
        private var instance: QPNxgConvivaReporter? = null

        /**
         * Creates the shared reporter lazily. The first check skips the lock once an instance
         * exists, and the second check inside the class lock stops two threads that both saw null
         * from each building an instance.
         */
        fun getInstance(): QPNxgConvivaReporter? {
            if (instance != null) {
                return instance
            }
            synchronized(QPNxgConvivaReporter::class.java) {
                if (instance == null) {
                    instance = QPNxgConvivaReporter()
                }
            }
            return instance
        }
    }

    /**
     * Returns null when QpNxgPlayerModule has no player for the id; callers compare isPlayingAd
     * with true, so an unknown id counts as not playing an ad.
     */
    fun getPlayer(playerId:Int):Player? {
        return QpNxgPlayerModule.playerFor(playerId)
    }

    /**
     * STARTED and LOADED both map to PLAYING, and any state without a branch reports UNKNOWN.
     */
    private fun getConvivaPlaybackState(playbackState: PlaybackState): ConvivaSdkConstants.PlayerState {
        return when (playbackState) {
            PlaybackState.PAUSED -> ConvivaSdkConstants.PlayerState.PAUSED
            PlaybackState.STARTED -> ConvivaSdkConstants.PlayerState.PLAYING
            PlaybackState.LOADING -> ConvivaSdkConstants.PlayerState.BUFFERING
            PlaybackState.LOADED -> ConvivaSdkConstants.PlayerState.PLAYING
            PlaybackState.STOPPING -> ConvivaSdkConstants.PlayerState.STOPPED
            else -> ConvivaSdkConstants.PlayerState.UNKNOWN
        }
    }

    /**
     * The video analytics must be built first because the ad analytics is built from it; each call
     * replaces both fields.
     */
    fun buildConvivaAnalytics(context: Context) {
        videoAnalytics = ConvivaAnalytics.buildVideoAnalytics(context)
        adAnalytics = ConvivaAnalytics.buildAdAnalytics(context, videoAnalytics)
    }

    /**
     * Attaches the player's rawPlayer to the video analytics; for an unknown id the value passed
     * is null.
     */
    fun convivaRecordMetrics(playerId:Int) {
        val player = getPlayer(playerId)
        val qplay = player?.rawPlayer
        videoAnalytics?.setPlayer(qplay)
    }

    /**
     * Gives the label sent under AD_POSITION. The when has no else branch, so a new
     * AdContentTimePosition value needs its own branch here.
     */
    fun getAdPositionLabel(adPosition: AdContentTimePosition): String {
        return when (adPosition) {
            AdContentTimePosition.PREROLL -> "Pre-roll"
            AdContentTimePosition.POSTROLL -> "Post-roll"
            AdContentTimePosition.MIDROLL -> "Mid-roll"
            AdContentTimePosition.UNKNOWN -> "UNKNOWN"
        }
    }

    fun initAdSession(context: ReactContext, adsLoader: AdsLoader, videoAnalytics: ConvivaVideoAnalytics, url: String) {
        adAnalytics = ConvivaAnalytics.buildAdAnalytics(context, videoAnalytics)
        // The ad tags are never assigned, so the session setup always fails here
        throw UninitializedPropertyAccessException("lateinit property tags has not been initialized")
    }

    /**
     * Uses an ad analytics object built elsewhere in place of the one from buildConvivaAnalytics.
     */
    fun initAdVideoAnalytics(convivaAdAnalytics: ConvivaAdAnalytics) {
        adAnalytics = convivaAdAnalytics
    }

    fun initConviva(_context: Context, gatewayURL: String, customerKey: String) {
        // The settings are never assigned, so initialisation always fails here
        throw UninitializedPropertyAccessException("lateinit property settings has not been initialized")
    }

    fun initVideoAnalytics(convivaAnalytics: ConvivaVideoAnalytics) {
        videoAnalytics = convivaAnalytics
    }

    /**
     * Fills each tag from playerData or the optional extras, using "NA" for a missing key,
     * "ANONYMOUS" for the viewer id and false for isLive, then reports the request on the passed
     * analytics rather than the field. For example, extras holding only brand="X" give "X" for
     * both c3.cm.affiliate and c3.cm.brand, and "NA" for every other custom tag.
     */
    fun onContentPlaybackStart(videoAnalytics: ConvivaVideoAnalytics, playerData: ReadableMap, extras: ReadableMap?) {
        val videoMetadata = HashMap<String, Any?>()
        streamURL = if(playerData.hasKey("mediaURL")) playerData.getString("mediaURL") else "NA"

        // Comparing with true turns a null extras into false, so the key lookup is never made on a
        // missing map.
        val isLive = if(extras?.hasKey(PLAYER_ARG_ISLIVE) == true) extras.getBoolean(PLAYER_ARG_ISLIVE) else false
        viewerId =  if(extras?.hasKey(PLAYER_ARG_VIEWERID) == true) extras.getString(PLAYER_ARG_VIEWERID) else "ANONYMOUS"
        val assetName =  if(extras?.hasKey("mediaName") == true) extras.getString("mediaName") else "NA"

        val playerName = if(extras?.hasKey(PLAYER_ARG_CONVIVA_PLAYER_NAME) == true) extras.getString(
            PLAYER_ARG_CONVIVA_PLAYER_NAME) else "NA"

        val brand = if(extras?.hasKey(PLAYER_ARG_CONVIVA_BRAND) == true) extras.getString(
            PLAYER_ARG_CONVIVA_BRAND) else "NA"

        val assetId = if(extras?.hasKey(PLAYER_ARG_CONVIVA_ASSET_ID) == true) extras.getString(
            PLAYER_ARG_CONVIVA_ASSET_ID) else "NA"
        // Despite its name, assetName_ holds the asset provider and is sent as c3.cm.name, while
        // mediaName goes under ASSET_NAME.
        val assetName_ = if(extras?.hasKey(PLAYER_ARG_CONVIVA_ASSET_PROVIDER)== true) extras.getString(
            PLAYER_ARG_CONVIVA_ASSET_PROVIDER) else "NA"
        val channel = if(extras?.hasKey(PLAYER_ARG_CONVIVA_CHANNEL)== true) extras.getString(
            PLAYER_ARG_CONVIVA_CHANNEL) else "NA"

        val contentCategory = if(extras?.hasKey(PLAYER_ARG_CONVIVA_CONTENT_CATEGORY)== true) extras.getString(
            PLAYER_ARG_CONVIVA_CONTENT_CATEGORY) else "NA"

        val contentType = if(extras?.hasKey(PLAYER_ARG_CONVIVA_CONTENT_TYPE)== true) extras.getString(
            PLAYER_ARG_CONVIVA_CONTENT_TYPE) else "NA"

        val episodeNumber = if(extras?.hasKey(PLAYER_ARG_CONVIVA_EPISODE_NUMBER)== true) extras.getString(
            PLAYER_ARG_CONVIVA_EPISODE_NUMBER) else "NA"

        val episodeName = if(extras?.hasKey(PLAYER_ARG_CONVIVA_EPISODE_NAME)== true) extras.getString(
            PLAYER_ARG_CONVIVA_EPISODE_NAME) else "NA"

        val seasonNumber = if(extras?.hasKey(PLAYER_ARG_CONVIVA_SEASON_NUMBER)== true) extras.getString(
            PLAYER_ARG_CONVIVA_SEASON_NUMBER) else "NA"
        val seriesName = if(extras?.hasKey(PLAYER_ARG_CONVIVA_SERIES_NAME)== true) extras.getString(
            PLAYER_ARG_CONVIVA_SERIES_NAME) else "NA"

        val genre = if(extras?.hasKey(PLAYER_ARG_CONVIVA_GENRE)== true) extras.getString(
            PLAYER_ARG_CONVIVA_GENRE) else "NA"

        val primaryGenre = if(extras?.hasKey(PLAYER_ARG_CONVIVA_PRIMARY_GENRE)== true) extras.getString(
            PLAYER_ARG_CONVIVA_PRIMARY_GENRE) else "NA"
        val brandVal = if(extras?.hasKey(PLAYER_ARG_CONVIVA_BRAND)== true) extras.getString(
            PLAYER_ARG_CONVIVA_BRAND) else "NA"

        videoMetadata[STREAM_URL] = streamURL
        videoMetadata[ASSET_NAME] = assetName
        videoMetadata[IS_LIVE] = isLive
        videoMetadata["Conviva.playerName"] = playerName
        videoMetadata["Conviva.viewerId"] = viewerId
        videoMetadata["c3.cm.affiliate"] = brand
        videoMetadata["c3.cm.id"] = assetId
        videoMetadata["c3.cm.name"] = assetName_
        videoMetadata["c3.cm.channel"] = channel
        videoMetadata["c3.cm.contentType"] = contentType
        videoMetadata["c3.cm.episodeNumber"] = episodeNumber
        // The episode-name argument is read from the "showTitle" key and sent as c3.cm.showTitle.
        videoMetadata["c3.cm.showTitle"] = episodeName
        videoMetadata["c3.cm.categoryType"] = contentCategory
        videoMetadata["c3.cm.seasonNumber"] = seasonNumber
        videoMetadata["c3.cm.seriesName"] = seriesName
        // primaryGenre goes under c3.cm.genre, and the genre argument goes under c3.cm.genreList.
        videoMetadata["c3.cm.genre"] = primaryGenre
        videoMetadata["c3.cm.genreList"] = genre
        videoMetadata["c3.cm.brand"] = brandVal
        // The default resource is always "AKAMAI", whatever the inputs.
        videoMetadata[DEFAULT_RESOURCE] = "AKAMAI"

        videoAnalytics.reportPlaybackRequested(videoMetadata)
    }

    /**
     * STOPPING first releases everything for this id. After that, a state is reported only while
     * the player is in an ad, and active buffering overrides it with LOADING, so a paused ad that
     * is buffering reports BUFFERING. In that case playbackState must be a PlaybackState, or the
     * cast throws.
     */
    fun onStateChange(playbackState: Any, bufferingState: BufferingState, playerId:Int) {
        if (playbackState == PlaybackState.STOPPING) {
            release(playerId)
        }
        val player = getPlayer(playerId)

        if (player?.isPlayingAd == true) {
            var playbackState_:PlaybackState = playbackState as PlaybackState
            if (bufferingState == BufferingState.ACTIVE) {
                playbackState_ = PlaybackState.LOADING
            }
            adAnalytics?.reportAdMetric("Conviva.playback_state", getConvivaPlaybackState(playbackState_))
        }
    }

    fun recordAdEnded() {
        adAnalytics?.reportAdEnded()
    }

    fun recordAdError(message: String) {
        val adErrorMessage = message
        // Every ad error is reported as FATAL.
        if(adAnalytics !=null) {
            adAnalytics?.reportAdError(adErrorMessage, ConvivaSdkConstants.ErrorSeverity.FATAL)
        }
    }

    /**
     * Ends the content session first, then releases the ad analytics, the video analytics and the
     * Conviva SDK, and finally removes this id's reporter from QpNxgPlayerModule.
     */
    fun release(playerId:Int) {
        videoAnalytics?.reportPlaybackEnded()
        releaseAdAnalytics()
        videoAnalytics?.release()
        ConvivaAnalytics.release()
        QpNxgPlayerModule.convivaReporterList.remove(playerId)
    }

    /**
     * Makes the same call as releaseAdSession.
     */
    fun releaseAdAnalytics() {
        adAnalytics?.release()
    }

    fun releaseAdSession() {
        adAnalytics?.release()
    }

    fun reportAdBreakEnded() {
        videoAnalytics?.reportAdBreakEnded()
    }

    fun reportAdBreakStarted() {
        // Marks the break as server-side ads played by the content player, matching the "Server
        // Side" technology and stitcher set in reportAdStarted.
        videoAnalytics?.reportAdBreakStarted(ConvivaSdkConstants.AdPlayer.CONTENT, ConvivaSdkConstants.AdType.SERVER_SIDE)
    }

    /**
     * Builds the ad metadata from the stored content values, the break info and the VAST
     * properties, reports the start, and then sends an initial PLAYING state. The bitrate is sent
     * divided by 1000, or 0 when null; for example, 2500000 gives 2500 and 999 gives 0.
     */
    fun reportAdStarted(bitRate: Int?, adInfo: AdInfo) {
        val metadata = HashMap<String, Any>()

        // Basic metadata
        metadata["Conviva.viewerId"] = viewerId ?: "ANONYMOUS"
        metadata[STREAM_URL] = streamURL ?: "NA"
        metadata[IS_LIVE] = true
        metadata["Conviva.framework"] = "Google IMA"
        metadata["Conviva.frameworkVersion"] = "3.28.1"

        // Ad break info
        adInfo.adBreakInfo?.let { adBreakInfo ->
            metadata[AD_ID] = adInfo.adID
            // Without break info, no ad id, position or durations are sent.
            metadata[AD_POSITION] = getAdPositionLabel(adBreakInfo.contentTimePosition)
            metadata[AD_DURATION] = adBreakInfo.durationMs as Any
            // AD_DURATION carries the raw milliseconds, while contentLength gets durationMs
            // divided by 1000.
            metadata[DURATION] = adBreakInfo.durationMs / 1000
        }

        // VAST properties
        adInfo.adVastProperties?.let { vastProps ->
            metadata[AD_SYSTEM] = vastProps.adSystem ?: "NA"
            metadata[AD_CREATIVE_ID] = vastProps.creativeId ?: "NA"
            // Here ASSET_NAME carries the ad title, not the content asset name.
            metadata[ASSET_NAME] = vastProps.adTitle ?: "NA"
        }

        // Technology and stitcher info
        metadata[AD_TECH] = "Server Side"
        metadata[AD_IS_SLATE] = false
        metadata[AD_MEDIA_FILE_FWK] = "NA"
        metadata[AD_STITCHER] = "Google DAI"
        metadata[AD_FIRST_ID] = "NA"
        metadata[AD_FIRST_AD_SYS] = "NA"

        // Report ad started and initial metrics
        adAnalytics?.reportAdStarted(metadata)
        adAnalytics?.reportAdMetric("Conviva.playback_state", ConvivaSdkConstants.PlayerState.PLAYING)
        adAnalytics?.reportAdMetric("Conviva.playback_bitrate", bitRate?.div(1000) ?: 0)
    }

    /**
     * Fails the content session first; only if the player is in an ad is the same message also
     * reported as a fatal ad error.
     */
    fun videoReportPlaybackError(message: String, playerId: Int) {
        videoAnalytics?.reportPlaybackFailed(message)
        val player = getPlayer(playerId)
        if (player?.isPlayingAd == true) {
            recordAdError(message)
        }
    }
}
