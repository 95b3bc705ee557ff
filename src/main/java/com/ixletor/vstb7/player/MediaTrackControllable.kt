package com.ixletor.vstb7.player

import com.ixletor.vstb7.player.model.TrackVariantInfo
import com.ixletor.vstb7.player.model.TrackVariantInfo.Type

/**
 * activeTrackVariant, availableTrackVariants, availableMimeType and setPreferredTrackVariant have
 * no default body, so every implementer must provide them. The other preference setters default to
 * doing nothing. Bitrate arguments are in kbps, and preferences only steer stream selection; they
 * do not pin the track or bitrate actually played.
 */
@JSExport
interface MediaTrackControllable {

    /**
     * Sets the preference for the maximum bitrates for video and audio playback.
     *
     * @param lowThresholdKbps the preferred maximum bitrates for low video quality. Note that the preference is honored when selecting streams
     * and does not guarantee this is the maximum bitrate during playback.
     * @param highThresholdKbps the preferred maximum bitrates for high video quality. Note that the preference is honored when selecting streams
     * and does not guarantee this is the maximum bitrate during playback.
     */
    @JSExport
    fun setPreferredBitrateThresholds(lowThresholdKbps: Int, highThresholdKbps: Int) {}

    /**
     * Gets the currently set video or audio track for a given track type. Individual track type may have different choices of metrics.
     *
     * @param type the track type [TrackVariantInfo.Type]
     * @return the current video [TrackVariantInfo] selected or audio [TrackVariantInfo] selected.
     */
    @JSExport
    fun activeTrackVariant(type: Type): TrackVariantInfo

    /**
     * Returns all the available video or audio track variants for a given track type. Individual track type may have different choices of metrics.
     *
     * @param type the track type [TrackVariantInfo.Type]
     * @return the available video or audio tracks.
     */
    @JSExport
    fun availableTrackVariants(type: Type): Array<TrackVariantInfo>

    /**
     * Returns all mimetypes currently used by video tracks and audio tracks.
     *
     * @return Array of mimetypes.
     */
    @JSExport
    fun availableMimeType(type: Type): Array<String>

    /**
     * Sets a preference for peak video and audio bitrate that the player should download.
     *
     * @param type the track type [TrackVariantInfo.Type]
     * @param bitrateThresholdKbps The preference for peak video and audio bitrate that the player should download in kbps. Note that the preference is honored when selecting streams
     * and does not guarantee this is the maximum bitrate during playback
     */
    @JSExport
    fun setPreferredPeakBitrateThreshold(type: Type, bitrateThresholdKbps: Int) {}

    /**
     * Sets preferred mimetypes to be selected when selecting video and audio tracks.
     *
     * @param type the track type [TrackVariantInfo.Type]
     * @param preferredMimeTypes the preferred secondary mimetypes for video tracks and audio tracks.
     */
    @JSExport
    fun setPreferredMimeTypes(type: Type, preferredMimeTypes: Array<String>){}

    /**
     * Sets the preference for a specific video or audio track for a given track type. Individual track type may have different choices of metrics.
     * Note that the preference is honored when selecting streams and does not guarantee this is the track selected during playback.
     *
     * @param type the track type [TrackVariantInfo.Type]
     * @param trackVariantInfo a specific video or audio track to be used in playback
     */
    @JSExport
    fun setPreferredTrackVariant(
        type: Type,
        trackVariantInfo: TrackVariantInfo
    )
}
