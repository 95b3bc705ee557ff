package com.ixletor.vstb7.heartbeat

import com.ixletor.vstb7.heartbeat.internal.HeartbeatManagerContext
import com.ixletor.vstb7.heartbeat.internal.HeartbeatManagerImpl
import com.ixletor.vstb7.heartbeat.internal.HeartbeatServiceImpl
import com.ixletor.vstb7.heartbeat.internal.StreamConcurrencyServiceImpl
import com.ixletor.vstb7.heartbeat.internal.defaultHeartbeatHttpClient
import com.ixletor.vstb7.heartbeat.internal.defaultLogger
import com.ixletor.vstb7.heartbeat.internal.live.model.InternalProgramInfo
import com.ixletor.vstb7.heartbeat.internal.live.model.Live360DegreeStreamData
import com.ixletor.vstb7.heartbeat.internal.live.model.LiveStreamData
import com.ixletor.vstb7.heartbeat.model.HeartbeatConfiguration
import com.ixletor.vstb7.heartbeat.model.OverflowMode
import com.ixletor.vstb7.http.HttpClient
import com.ixletor.vstb7.logging.Logger
import com.ixletor.vstb7.platform.PlatformAuthorizer
import com.ixletor.vstb7.player.ComposablePlayer

/**
 * Each method builds a new instance on every call. In createHeartbeatManager, each optional time
 * string becomes the first element of a pair whose second element starts as null, so an omitted
 * time gives the pair (null, null). The manager context takes deviceId before contentId, the
 * reverse of the parameter order. Both are Strings, so swapping them still compiles but sends the
 * wrong values.
 */
class HeartbeatFactory {
    companion object {
        /**
         * Creates a heartbeat service
         *
         * @param contentId Identifier for content, or LiveMedia eventId for live streams.
         * @param deviceId Device Id associated with the player
         * @param heartbeatEndPointUrl URL for heartbeat end-point
         * @param platformAuthorizer Platform authorizer is used to apply auth info
         * @param headers Headers that will be passed for each heartbeat request
         * @param logger Logger is primarily intended to be used for debugging purposes
         * @param catalogType  ChannelCatalog or Tvod or Catchup
         * @param primaryContentId Content id for media assets with a LiveMedia parent. <br>For
         * Catchup, primaryContent id is event id of LiveMedia.
         */
        @JvmStatic
        fun createHeartbeatService(
            contentId: String,
            deviceId: String,
            heartbeatEndPointUrl: String,
            platformAuthorizer: PlatformAuthorizer,
            headers: Map<String, String>? = null,
            logger: Logger = defaultLogger,
            catalogType: String? = null,
            primaryContentId: String? = null
        ): HeartbeatService {
            // Arguments are passed by position. contentId, deviceId and heartbeatEndPointUrl are
            // all String, and catalogType and primaryContentId are both String?, so reordering
            // within either group compiles but mixes up values. The headers map may be null and is
            // handed on as given, not copied here.
            return HeartbeatServiceImpl(
                contentId,
                deviceId,
                heartbeatEndPointUrl,
                platformAuthorizer,
                headers,
                logger,
                catalogType,
                primaryContentId
            )
        }

        /**
         * Creates a heartbeat manager
         *
         * @param contentId Identifier for content, or LiveMedia eventId for live streams.
         * @param deviceId Device Id associated with the player
         * @param heartbeatToken Token provided by the server
         * @param heartbeatConfiguration Configuration
         * @param platformAuthorizer Platform authorizer is used to apply auth info
         * @param player Player to update the heartbeat token from the meta event
         * @param liveStartTime start time for the live stream with date format
         * @param liveEndTime end time for the live stream with date format
         * @param programStartTime start time for the program with date format to provide for
         * catchup and MAM content
         * @param programEndTime end time for the program with date format to provide for catchup
         * and MAM content
         * @param liveEventType ChannelCatalog or Tvod or Catchup
         * @param overflowMode Heartbeat config will be disabled during a overflow
         * @param headers Headers that will be passed for each heartbeat request
         * @param logger Logger is primarily intended to be used for debugging purposes
         * @param catalogType  ChannelCatalog or Tvod or Catchup
         * @param primaryContentId Content id for media assets with a LiveMedia parent. <br>For
         * Catchup, primaryContent id is event id of LiveMedia.
         * @param live360StartTime start time for the content with date format to provide for 360-degree
         * live streams
         * @param live360EndTime end time for the content with date format to provide for 360-degree
         * live streams
         */
        @JvmStatic
        fun createHeartbeatManager(
            contentId: String,
            deviceId: String,
            heartbeatToken: String,
            heartbeatConfiguration: HeartbeatConfiguration,
            platformAuthorizer: PlatformAuthorizer,
            player: ComposablePlayer,
            liveStartTime: String? = null,
            liveEndTime: String? = null,
            programStartTime: String? = null,
            programEndTime: String? = null,
            liveEventType: String? = null,
            overflowMode: OverflowMode? = null,
            headers: Map<String, String>? = null,
            logger: Logger = defaultLogger,
            catalogType: String? = null,
            primaryContentId: String? = null,
            live360StartTime: String? = null,
            live360EndTime: String? = null
        ): HeartbeatManager = HeartbeatManagerImpl(
            HeartbeatManagerContext(
                heartbeatConfiguration,
                platformAuthorizer,
                deviceId,
                contentId,
                primaryContentId,
                catalogType,
                headers,
                logger
            ),
            heartbeatToken = heartbeatToken,
            player = player,
            liveStreamData = LiveStreamData(
                liveStartTime?.let { it to 0L },
                liveEndTime?.let { it to 0L },
                liveEventType,
                overflowMode
            ),
            internalProgramInfo = InternalProgramInfo(
                programStartTime = programStartTime?.let { it to 0L },
                programEndTime = programEndTime?.let { it to 0L }
            ),
            live360DegreeStreamData = Live360DegreeStreamData(
                live360StartTime?.let { it to 0L },
                live360EndTime?.let { it to 0L }
            )
        )

        /**
         * Creates a stream concurrency service. The given HTTP client is not used.
         */
        @JvmStatic
        fun createStreamConcurrencyService(
            streamConcurrencyEndPointURL: String,
            platformAuthorizer: PlatformAuthorizer,
            httpClient: HttpClient = defaultHeartbeatHttpClient,
            logger: Logger = defaultLogger
        ): StreamConcurrencyService = StreamConcurrencyServiceImpl(
            streamConcurrencyEndPointURL,
            platformAuthorizer,
            logger
        )

        /**
         * Creates a stream concurrency service.
         */
        @JvmStatic
        fun createStreamConcurrencyService(
            streamConcurrencyEndPointURL: String,
            platformAuthorizer: PlatformAuthorizer,
            logger: Logger = defaultLogger
        ): StreamConcurrencyService = StreamConcurrencyServiceImpl(
            streamConcurrencyEndPointURL,
            platformAuthorizer,
            logger
        )
    }
}
