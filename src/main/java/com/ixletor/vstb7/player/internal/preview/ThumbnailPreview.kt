/*
 * Defines an internal contract for getting a thumbnail Bitmap for a playback position through a
 * callback, plus a builder that gathers sprite grid, thumbnail size, keyframe and cache settings.
 * build packs the layout and cache flags into a ThumbnailPreviewConfig and hands it, with the
 * context, sprite URL, video duration, download limit and start position, to ThumbnailPreviewImpl.
 */
package com.ixletor.vstb7.player.internal.preview

import android.content.Context
import android.graphics.Bitmap

import com.ixletor.vstb7.player.model.PlaybackState
import com.ixletor.vstb7.player.preview.ThumbnailPreviewConfig

internal interface ThumbnailPreview {

    class Builder(private val spriteURL: String) {

        /**
         * Defaults are a 10 by 10 grid of 192 by 108 thumbnails with a 6000 ms keyframe duration;
         * no setter checks its value, so zero or negative numbers pass unchanged.
         */
        private var noOfColumns = 10
        private var noOfRows = 10
        private var thumbnailHeight = 108
        private var thumbnailWidth = 192
        private var keyframeDurationMs = 6000L
        /**
         * Read once, when the builder is created.
         */
        private var maxConcurrentThumbnailDownloads = Runtime.getRuntime().availableProcessors()
        private var isPrefetchRequired = true
        private var shouldDeleteFromDiskOnExit = true
        private var playerInitialPositionMs = 0L

        /**
         * Each setter returns this builder through apply, so calls chain.
         */
        fun noOfColumns(noOfColumns: Int) = apply {
            this.noOfColumns = noOfColumns
        }

        fun noOfRows(noOfRows: Int) = apply {
            this.noOfRows = noOfRows
        }

        fun thumbnailHeight(thumbnailHeight: Int) = apply {
            this.thumbnailHeight = thumbnailHeight
        }

        fun thumbnailWidth(thumbnailWidth: Int) = apply {
            this.thumbnailWidth = thumbnailWidth
        }

        fun keyframeDuration(keyframeDurationMs: Long) = apply {
            this.keyframeDurationMs = keyframeDurationMs
        }

        fun maxConcurrentThumbnailDownloads(maxConcurrentThumbnailDownloads: Int) = apply {
            this.maxConcurrentThumbnailDownloads = maxConcurrentThumbnailDownloads
        }

        fun prefetchRequired(isPrefetchRequired: Boolean) = apply {
            this.isPrefetchRequired = isPrefetchRequired
        }

        fun shouldDeleteFromDiskOnExit(shouldDeleteFromDiskOnExit: Boolean) = apply {
            this.shouldDeleteFromDiskOnExit = shouldDeleteFromDiskOnExit
        }

        fun playerInitialPositionMs(playerInitialPositionMs: Long) = apply {
            this.playerInitialPositionMs = playerInitialPositionMs
        }

        /**
         * Each call builds a new instance from the current values; the download limit and start
         * position go to the impl directly rather than into the config.
         */
        fun build(appContext: Context, videoDurationMs: Long): ThumbnailPreview =
            ThumbnailPreviewImpl(
                appContext,
                spriteURL,
                videoDurationMs,
                maxConcurrentThumbnailDownloads,
                ThumbnailPreviewConfig(
                    noOfColumns, noOfRows, thumbnailHeight, thumbnailWidth, keyframeDurationMs,
                    isPrefetchRequired, shouldDeleteFromDiskOnExit
                ),
                playerInitialPositionMs
            )
    }

    /**
     * The Bitmap passed to the callback may be null.
     */
    fun getThumbnail(positionMs: Long, callback: (Bitmap?) -> Unit)

    var playbackState: PlaybackState
}
