package com.ixletor.vstb7.player

import android.app.Application
import android.view.Surface
import android.view.View
import com.ixletor.vstb7.logging.Logger
import com.ixletor.vstb7.player.audio.PlayerNotificationProperties
import com.ixletor.vstb7.player.internal.CorePlayer
import com.ixletor.vstb7.player.internal.defaultCorePlayerLogger
import com.ixletor.vstb7.player.model.DRMScheme
import com.ixletor.vstb7.player.model.DecoderConfiguration
import com.ixletor.vstb7.player.model.PlaybackProperties
import com.ixletor.vstb7.player.model.SeekPreference

/**
 * Fluent builder: each setter returns this builder through apply, so calls chain. The class and
 * build are open, so build can be overridden.
 */
@JSExport
open class MediaPlaylistPlayerBuilder {

    /**
     * mediaPlaylistItem and mediaPlaylistItems both append rather than replace. Repeated calls, or
     * reusing one builder, keep every earlier item. At least one item is required before build.
     */
    private var mediaPlaylistItems: MutableList<MediaPlaylistItem> = mutableListOf()

    /**
     * Left null unless seekPreference is called, and passed to CorePlayer as is.
     */
    private var seekPreference: SeekPreference? = null
    private var playerNotificationProperties: PlayerNotificationProperties? = null
    private var repeatPlaybackOnStreamEnd: Boolean = false
    private var userAgent: String? = null
    private var renderingView: View? = null
    private var renderingSurface: Surface? = null
    private var customHeaders: Map<String, String>? = null
    private var playbackProperties: PlaybackProperties = PlaybackProperties()

    private var logger: Logger = defaultCorePlayerLogger
    /**
     * True by default. Only enableSecurityChecks changes it, to false, and no setter turns it back
     * to true.
     */
    private var allowPlaybackOnInsecureDevice: Boolean = true
    /**
     * Stays empty unless enableSecurityChecks receives a non-null list.
     */
    private var additionalSecurityPolicy: List<Int> = emptyList()
    private var networkStack: NetworkStack = NetworkStack.BUILT_IN

    private var decoderConfiguration: DecoderConfiguration = DecoderConfiguration()

    /**
     * Build and returns [Player] created with configured properties.
     *
     * @param platformContext The global application context
     */
    @JSExport
    open fun build(platformContext: Any): Player {
        // The parameter is typed Any, so the Application type is enforced here at run time; check
        // throws IllegalStateException otherwise. The check also smart-casts platformContext for
        // contextApplication below.
        check(platformContext is Application)
        // Throws IllegalStateException on an empty list, because the first item is read by index
        // below.
        check(mediaPlaylistItems.isNotEmpty())

        // Only the first item supplies the content URL, media type and DRM settings. When it has
        // no DRM configuration or no scheme, DRMScheme.WIDEVINE is used. Later items reach the
        // player only through mediaPlaylistItems.
        val contentUri = mediaPlaylistItems[0].baseConfiguration.contentURL
        // contentIdentifier prefers this download ID and falls back to the content URL, so a
        // downloaded first item is identified by its download ID.
        val downloadID = mediaPlaylistItems[0].downloadConfiguration?.downloadID
        // The unnamed nulls are player options this builder does not configure.
        return CorePlayer(
            playerLooper = PlayerGlobalResources.playbackLooper,
            mediaURL = contentUri,
            mediaType = mediaPlaylistItems[0].baseConfiguration.mediaType,
            drmLicenseURL = mediaPlaylistItems[0].drmConfiguration?.licenseURL,
            drmScheme = mediaPlaylistItems[0].drmConfiguration?.drmScheme ?: DRMScheme.WIDEVINE,
            drmId = downloadID ?: contentUri,
            mediaPlaylistItems = mediaPlaylistItems,
            applicationContext = platformContext,
            logger = logger,
            userAgent = userAgent,
            playbackProperties = playbackProperties,
            null,
            null,
            null,
            allowPlaybackOnInsecureDevice = allowPlaybackOnInsecureDevice,
            additionalSecurityPolicy = additionalSecurityPolicy,
            repeatPlaybackOnStreamEnd = repeatPlaybackOnStreamEnd,
            networkStack = networkStack,
            null,
            null,
            null,
            seekPreference = seekPreference,
            renderingView = renderingView,
            renderingSurface = renderingSurface,
            customHeaders = customHeaders,
            decoderConfiguration = decoderConfiguration
        )
    }

    /**
     * Sets the custom headers to be passed along with the network calls made for playback.
     *
     * @param customHeaders HashMap of HTTP headers key & values to be sent along with network calls.
     */
    @JSExport
    fun customHeaders(customHeaders: Map<String, String>) =
        apply { this.customHeaders = customHeaders }

    /**
     * Enable Playback Security Enforcements.
     *
     * Disallows playback on a device that is verified insecure.
     *
     * @param policies Additional security policies on top of the default policy.
     * Additional security enforcement can be appended to narrow down the device
     * eligibilities.
     */
    @JSExport
    fun enableSecurityChecks(
        policies: List<Int>? = null
    ) = apply {
        // Enabling checks is one-way. Calling again with null keeps any policies set earlier.
        this.allowPlaybackOnInsecureDevice = false
        policies?.let { this.additionalSecurityPolicy = it }
    }

    /**
     * Sets the logger to receive log messages the player emits.
     *
     * @see com.ixletor.vstb7.logging.Logger
     *
     * @param logger the logger to set
     */
    @JSExport
    fun logger(logger: Logger) =
        apply { this.logger = logger }

    /**
     * Sets the mediaPlaylistItem.
     *
     * @param mediaPlaylistItem The [MediaPlaylistItem] that contains media playlist item details
     */
    @JSExport
    fun mediaPlaylistItem(mediaPlaylistItem: MediaPlaylistItem) =
        apply { this.mediaPlaylistItems.add(mediaPlaylistItem) }

    /**
     * Sets the list of [MediaPlaylistItem]s.
     *
     * @param mediaPlaylistItems The [List] of [MediaPlaylistItem]s
     */
    @JSExport
    fun mediaPlaylistItems(mediaPlaylistItems: List<MediaPlaylistItem>) =
        apply { this.mediaPlaylistItems.addAll(mediaPlaylistItems) }

    /**
     * Sets the [NetworkStack]. Could be [NetworkStack.BUILT_IN], [NetworkStack.CRONET_GPS],
     * [NetworkStack.OK_HTTP]
     *
     * The default is [NetworkStack.BUILT_IN]
     *
     * @see NetworkStack
     *
     * @param networkStack the network stack to set
     */
    @JSExport
    fun networkStack(networkStack: NetworkStack = NetworkStack.BUILT_IN) =
        apply { this.networkStack = networkStack }

    /**
     * Apply the [PlaybackProperties] used by the player.
     */
    @JSExport
    fun playbackProperties(properties: PlaybackProperties) =
        apply { this.playbackProperties = properties }

    /**
     * Sets the surface that the video or image should be displayed on.
     *
     * @param surface The surface that the video or image should be displayed on.
     */
    @JSExport
    fun renderingSurface(surface: Surface) =
        apply { this.renderingSurface = surface }

    /**
     * Sets the view that the video or image should be displayed on.
     *
     * @param view The view that the video or image should be displayed on.
     */
    @JSExport
    fun renderingView(view: View) =
        apply { this.renderingView = view }

    /**
     * Repeat the playback from the beginning once the playback reaches the stream end.
     *
     * Default is false
     *
     * @param repeatPlayback Whether to repeat the playback from beginning once the playback is ended
     */
    @JSExport
    fun repeatPlaybackOnStreamEnd(repeatPlayback: Boolean) =
        apply { this.repeatPlaybackOnStreamEnd = repeatPlayback }

    /**
     * Sets a custom seek preference to adjust the seeking.
     *
     * @param seekPreference The seek preference.
     */
    @JSExport
    fun seekPreference(seekPreference: SeekPreference) =
        apply { this.seekPreference = seekPreference }

    /**
     * Stores the [PlayerNotificationProperties] for the player notification.
     *
     * @param playerNotificationProperties The property of the player customization in the notification panel.
     */
    @JSExport
    fun setAudioPlaybackProperties(
        playerNotificationProperties: PlayerNotificationProperties?
    ) = apply { this.playerNotificationProperties = playerNotificationProperties }

    /**
     * Sets the player's decoder configuration.
     *
     * @see [DecoderConfiguration]
     */
    fun setDecoderConfiguration(decoderConfiguration: DecoderConfiguration) = apply {
        // Unlike the other setters, this one carries no @JSExport.
        this.decoderConfiguration = decoderConfiguration
    }

    /**
     * Sets the user agent passed to the player.
     */
    @JSExport
    fun userAgent(agent: String) = apply { this.userAgent = agent }

}
