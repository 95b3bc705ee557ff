package com.ixletor.vstb7.player

import android.app.Application
import android.content.Context
import android.media.MediaMetadata
import android.view.Surface
import android.view.View
import com.ixletor.vstb7.logging.Logger
import com.ixletor.vstb7.player.internal.CorePlayer
import com.ixletor.vstb7.player.internal.defaultCorePlayerLogger
import com.ixletor.vstb7.player.model.DRMScheme
import com.ixletor.vstb7.player.model.DecoderConfiguration
import com.ixletor.vstb7.player.model.MediaType
import com.ixletor.vstb7.player.model.PlaybackProperties
import com.ixletor.vstb7.player.model.SeekPreference
import com.ixletor.vstb7.player.preview.ThumbnailPreviewConfig

/**
 * The builder class for creating a Player
 *
 */
open class PlayerBuilder {
    /**
     * The playlist URL.
     */
    protected var mediaURL: String = ""
    private var mediaType: MediaType = MediaType.DASH
    private var drmLicenseURL: String? = null
    private var drmScheme: DRMScheme = DRMScheme.WIDEVINE
    private var downloadID: String = ""
    private var userAgent: String? = null
    private var playbackProperties: PlaybackProperties = PlaybackProperties()
    private var logger: Logger = defaultCorePlayerLogger
    private var thumbnailPreviewEndpointUrl: String? = null
    private var maxConcurrentThumbnailDownloads: Int? = null
    private var thumbnailPreviewConfig: ThumbnailPreviewConfig? = null
    /**
     * This stays true unless enableSecurityChecks() is called. No setter on this builder turns it
     * back to true.
     */
    private var allowPlaybackOnInsecureDevice: Boolean = true
    /**
     * This stays empty unless enableSecurityChecks() gets a non-null list.
     */
    private var additionalSecurityPolicy: List<Int> = emptyList()
    private var repeatPlaybackOnStreamEnd: Boolean = false
    private var networkStack: NetworkStack = NetworkStack.BUILT_IN
    private var mediaMetadata: MediaMetadata? = null
    private var preferredAudioMimeTypes: Array<String>? = null
    private var preferredVideoMimeTypes: Array<String>? = null
    private var seekPreference: SeekPreference? = null
    private var renderingView: View? = null
    private var renderingSurface: Surface? = null
    private var customHeaders: Map<String, String>? = null
    private var decoderConfiguration: DecoderConfiguration = DecoderConfiguration()

    /**
     * Build the player object base on the information from the builder
     *
     * @param platformContext Platform context.
     *
     */
    open fun build(platformContext: Any?): Player {
        // Any value that is not an Application, including null or an Activity, fails this check
        // with IllegalStateException before any player is created.
        check(platformContext is Application)

        // A blank downloadID (empty or whitespace only) falls back to the media URL, so drmId is
        // blank only if mediaURL is blank too. For example, downloadID("  ") with mediaURL "m.mpd"
        // gives drmId "m.mpd".
        val resolvedDownloadID = if (downloadID.isBlank()) {
            this.mediaURL
        } else {
            downloadID
        }

        // The playback looper is null until PlayerGlobalResources.acquirePlayerResources() runs
        // and again after releasePlayerResources(). It is passed on as it is.
        return CorePlayer(
                playerLooper = PlayerGlobalResources.playbackLooper,
                mediaURL = mediaURL,
                mediaType = mediaType,
                drmLicenseURL = drmLicenseURL,
                drmScheme = drmScheme,
                drmId = resolvedDownloadID,
                mediaPlaylistItems = null,
                applicationContext = platformContext,
                logger = logger,
                userAgent = userAgent,
                playbackProperties = playbackProperties,
                thumbnailPreviewEndpointUrl = thumbnailPreviewEndpointUrl,
                maxConcurrentThumbnailDownloads = maxConcurrentThumbnailDownloads,
                thumbnailPreviewConfig = thumbnailPreviewConfig,
                allowPlaybackOnInsecureDevice = allowPlaybackOnInsecureDevice,
                additionalSecurityPolicy = additionalSecurityPolicy,
                repeatPlaybackOnStreamEnd = repeatPlaybackOnStreamEnd,
                networkStack = networkStack,
            mediaMetadata = mediaMetadata,
            preferredAudioMimeTypes = preferredAudioMimeTypes,
            preferredVideoMimeTypes = preferredVideoMimeTypes,
                seekPreference = seekPreference,
                renderingView = renderingView,
                renderingSurface = renderingSurface,
            customHeaders = customHeaders,
            decoderConfiguration = decoderConfiguration
            )
    }

    /**
     * Set the downloadID -- mandatory for playback of secured contents.
     *
     * @param id DownloadID.
     *
     */
    fun downloadID(id: String): PlayerBuilder {
        // The value is not validated here. A blank id is replaced by the media URL at build time.
        downloadID = id
        return this
    }

    /**
     * Set DRM License URL -- mandatory for playback of secured contents.
     * @param url The URL of the license server.
     *
     */
    fun drmLicenseURL(url: String): PlayerBuilder {
        drmLicenseURL = url
        return this
    }

    /**
     * Set DRM scheme -- mandatory for playback of secured contents.
     *
     * @param scheme DRM Scheme.
     *
     */
    fun drmScheme(scheme: DRMScheme): PlayerBuilder {
        drmScheme = scheme
        return this
    }

    /**
     * Enable security checks. Playback will be aborted if security checks fail.
     *
     * @param policies List of additional security policies to check (optional).
     *
     */
    fun enableSecurityChecks(policies: List<Int>? = null): PlayerBuilder {
        // This disables playback on insecure devices for every later build from this builder. A
        // null list keeps any list set earlier rather than clearing it.
        allowPlaybackOnInsecureDevice = false
        if (policies != null) {
            this.additionalSecurityPolicy = policies
        }
        return this
    }

    /**
     * Set logger provider for the player.
     *
     * @param logger A logger provider
     *
     */
    fun logger(logger: Logger): PlayerBuilder {
        this.logger = logger
        return this
    }

    /**
     * Set the media metadata information for the player.
     *
     * @param mediaMetadata A media metadata to be set
     *
     */
    fun mediaMetadata(mediaMetadata: MediaMetadata): PlayerBuilder {
        this.mediaMetadata = mediaMetadata
        return this
    }

    /**
     * Set the playlist type -- mandatory.
     *
     * @param type MediaType.
     *
     */
    fun mediaType(type: MediaType): PlayerBuilder {
        mediaType = type
        return this
    }

    /**
     * Set the playlist URL -- mandatory.
     *
     * @param url The media URL.
     *
     */
    fun mediaURL(url: String): PlayerBuilder {
        mediaURL = url
        return this
    }

    /**
     * Set the network stack for the player [default is NetworkStack.BUILT_IN]
     *
     */
    fun networkStack(networkStack: NetworkStack = NetworkStack.BUILT_IN): PlayerBuilder {
        // Calling this with no argument resets the stack to BUILT_IN.
        this.networkStack = networkStack
        return this
    }

    /**
     * Set the player with initial UI states.
     *
     * @param properties Initial UI properties.
     *
     */
    fun playbackProperties(properties: PlaybackProperties): PlayerBuilder {
        this.playbackProperties = properties
        return this
    }

    /**
     * Set Audio mimetype preference over the other. (Optional)
     *
     * @param preferredAudioMimeTypes Allows the user to prioritize the predefined mime types.
     *
     */
    fun preferredAudioMimeTypes(preferredAudioMimeTypes: Array<String>): PlayerBuilder {
        // The array is stored by reference, so later changes the caller makes to it are seen by
        // later builds.
        this.preferredAudioMimeTypes = preferredAudioMimeTypes
        return this
    }

    /**
     * Set Video mimetype preference over the other. (Optional)
     *
     * @param preferredVideoMimeTypes Allows the user to prioritize the predefined mime types.
     *
     */
    fun preferredVideoMimeTypes(preferredVideoMimeTypes: Array<String>): PlayerBuilder {
        this.preferredVideoMimeTypes = preferredVideoMimeTypes
        return this
    }

    /**
     * Enable Player Loop mode
     *
     * @param repeatPlayback If true, it will loop back to the start on finishing playback. The default value is false
     *
     */
    fun repeatPlaybackOnStreamEnd(repeatPlayback: Boolean): PlayerBuilder {
        this.repeatPlaybackOnStreamEnd = repeatPlayback;
        return this
    }

    /**
     * Set the seek preference for the player (optional).
     *
     * @param seekPreference Seek Preference.
     *
     */
    fun seekPreference(seekPreference: SeekPreference): PlayerBuilder {
        this.seekPreference = seekPreference;
        return this
    }

    /**
     * Set custom headers for the HTTP requests
     *
     * @param customHeaders The headers as the key-value pair
     */
    fun setCustomHeaders(customHeaders: Map<String, String>?): PlayerBuilder {
        // Passing null clears any headers set earlier.
        this.customHeaders = customHeaders;
        return this
    }

    /**
     * Set Decoder configuration for the player
     *
     * @param decoderConfiguration Decoder Configuration for secure & non secure decoders
     *
     */
    fun setDecoderConfiguration(decoderConfiguration: DecoderConfiguration) : PlayerBuilder {
        this.decoderConfiguration = decoderConfiguration
        return this
    }

    /**
     * Sets the player rendering surface in the view
     *
     * @param surface surface for rendering
     *
     */
    fun setRenderingSurface(surface: Surface): PlayerBuilder {
        // This is stored alongside any rendering view, and both are passed to the player.
        this.renderingSurface = surface;
        return this
    }

    /**
     * Sets the player rendering surface view in the layout.
     *
     * @param view surface Host view for rendering
     *
     */
    fun setRenderingView(view: View): PlayerBuilder {
        this.renderingView = view;
        return this
    }

    /**
     * Set thumbnail preview properties
     *
     * @param thumbnailPreviewEndpointUrl The endpoint URL for downloading thumbnails
     * @param maxConcurrentThumbnailDownloads Maximum number of concurrent thumbnail downloads (optional)
     * @param thumbnailPreviewConfig Thumbnail preview configuration (optional)
     *
     */
    fun thumbnailPreviewProperties(
            thumbnailPreviewEndpointUrl: String,
            maxConcurrentThumbnailDownloads: Int? = null,
            thumbnailPreviewConfig: ThumbnailPreviewConfig? = null,
    ): PlayerBuilder {
        // All three values are overwritten on each call, so omitted optional arguments reset
        // earlier values to null.
        this.thumbnailPreviewEndpointUrl = thumbnailPreviewEndpointUrl
        this.maxConcurrentThumbnailDownloads = maxConcurrentThumbnailDownloads
        this.thumbnailPreviewConfig = thumbnailPreviewConfig
        return this
    }

    /**
     * Set user agent -- optional.
     *
     * @param agent The user agent string.
     *
     */
    fun userAgent(agent: String): PlayerBuilder {
        userAgent = agent
        return this
    }
}
