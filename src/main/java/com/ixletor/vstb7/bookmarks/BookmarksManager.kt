package com.ixletor.vstb7.bookmarks

import com.ixletor.vstb7.bookmarks.model.BookmarksPutRecord
import com.ixletor.vstb7.bookmarks.model.Mode
import com.ixletor.vstb7.player.ComposablePlayer

/**
 * The [BookmarksManager] keeps bookmarks for the content played by a [ComposablePlayer].
 */
interface BookmarksManager {

    /**
     * Represents the configuration settings for the [BookmarksManager].
     *
     * @property [assetID] The unique identifier for the asset.
     * @property [bookmarksEndPointURL] The [String] URL for the bookmarks endpoint.
     * @property [bookmarkSyncIntervalMs] The interval in milliseconds for syncing bookmarks with the server. Default: 10000 milliseconds
     * @property [bookmarkDeleteThreshold] The threshold value for deleting bookmarks.
     * @property [seasonId] The unique identifier for the season.
     * @property [episodeId] The unique identifier for the episode.
     * @property [seasonNumber] The season number.
     * @property [episodeNumber] The episode number.
     * @property [musicId] The unique identifier for the music.
     * @property [mode] The mode of operation of [BookmarksManager].
     * @property [nextEpisodeDetails] Details of the next episode.
     */
    data class BookmarksConfiguration(
        val assetID: String,
        val bookmarksEndPointURL: String,
        val bookmarkSyncIntervalMs: Long = 10000,
        val bookmarkDeleteThreshold: Float = 1.0f,
        val seasonId: String? = null,
        val episodeId: String? = null,
        val seasonNumber: Int? = null,
        val episodeNumber: Int? = null,
        val musicId: String? = null,
        val mode: Mode? = null,
        val nextEpisodeDetails: BookmarksPutRecord? = null
    )

    /**
     * Configuration of this [BookmarksManager].
     */
    val bookmarksConfiguration: BookmarksConfiguration
    /**
     * [ComposablePlayer] object used for playing protected and non-protected content.
     */
    val player: ComposablePlayer
}
