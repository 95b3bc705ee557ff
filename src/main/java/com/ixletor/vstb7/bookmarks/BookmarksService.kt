package com.ixletor.vstb7.bookmarks

import com.ixletor.vstb7.async.Result
import com.ixletor.vstb7.bookmarks.internal.model.SortByType
import com.ixletor.vstb7.bookmarks.internal.model.SortOrderType
import com.ixletor.vstb7.bookmarks.model.BookmarksCount
import com.ixletor.vstb7.bookmarks.model.BookmarksRecord
import com.ixletor.vstb7.bookmarks.model.Mode
import com.ixletor.vstb7.error.Error

/**
 * This interface has all the API's for creating/updating/fetching the bookmark records.
 */
interface BookmarksService {
    /**
     * These constants are the paging defaults of getBookmarks and getSeriesBookmarks. Kotlin
     * forbids overriding methods from declaring their own default values, so every implementation
     * uses these when a caller omits the arguments. Changing them changes paging for all such
     * callers at once.
     */
    companion object {
        /**
         * Pages are numbered from 1, so the first page is 1 and not 0.
         */
        const val DEFAULT_PAGE_NUM = 1
        /**
         * With the defaults, page 1 holds records 1 to 10 and page 3 holds records 21 to 30, in
         * the order given by sortBy and sortOrder.
         */
        const val DEFAULT_PAGE_SIZE = 10
    }

    /**
     * Retrieves the bookmarks count for the current user.
     *
     * @return A [Result] containing the bookmarks count if the request is successful, or a Error if the request fails
     */
    suspend fun getBookmarksCount(): Result<BookmarksCount?, Error>

    /**
     * Get User Bookmarks
     *
     * Fetches a list of bookmarks for the current user, by default sorted by timestamp.
     *
     * @param pageNumber The page number to fetch (default is 1).
     * @param pageSize The number of bookmarks per page (default is 10).
     * @param sortBy Field by which bookmarks should be sorted.
     * @param sortOrder Sort order for the results (ascending or descending).
     *
     * @return [Result] containing the list of bookmarks if the request is successful, or [Error] if the request fails
     */
    suspend fun getBookmarks(
        pageNumber: Int = DEFAULT_PAGE_NUM,
        pageSize: Int = DEFAULT_PAGE_SIZE,
        sortBy: SortByType = SortByType.TIMESTAMP,
        sortOrder: SortOrderType = SortOrderType.DESC
    ): Result<List<BookmarksRecord>, Error>

    /**
     * Retrieves bookmarks for a particular series based on the provided series identifier.
     * The bookmarks are returned in a paginated manner, sorted as requested.
     *
     * @param seriesIdentifier The identifier (Series Identifier) of the series for which the bookmarks are retrieved.
     * @param pageNumber The page number to fetch (default is 1)
     * @param pageSize The number of bookmarks per page (default is 10).
     * @param sortBy Field by which bookmarks should be sorted.
     * @param sortOrder Sort order for the results (ascending or descending).
     *
     * @return [Result] containing the list of bookmarks if the request is successful, or [Error] if the request fails.
     */
    suspend fun getSeriesBookmarks(
        seriesIdentifier: String,
        pageNumber: Int = DEFAULT_PAGE_NUM,
        pageSize: Int = DEFAULT_PAGE_SIZE,
        sortBy: SortByType = SortByType.TIMESTAMP,
        sortOrder: SortOrderType = SortOrderType.DESC
    ): Result<List<BookmarksRecord>, Error>

    /**
     * Retrieves bookmark for a particular bookmark content id.
     *
     * @param contentId The contentId of the bookmark
     *
     * @return [Result] whose success value is [BookmarksRecord] if the request is successful, or [Error] if the request fails
     */
    suspend fun getBookmark(
        contentId: String
    ): Result<BookmarksRecord?, Error>

    /**
     * Adds a bookmark with the specified parameters.
     *
     * @param contentId The content ID associated with the bookmark.
     * @param offset The offset position of the bookmark.
     * @param seasonId The ID of the season.
     * @param episodeId The ID of the episode.
     * @param seasonNumber The season number.
     * @param episodeNumber The episode number.
     * @param musicId The ID of the music.
     * @param mode The mode of the content for the bookmark.
     *
     * @return [Result] whose success value is [Unit] if the request is successful, or [Error] if the request fails
     */
    suspend fun putBookmark(
        contentId: String,
        offset: Long,
        seasonId: String? = null,
        episodeId: String? = null,
        seasonNumber: Int? = null,
        episodeNumber: Int? = null,
        musicId: String? = null,
        mode: Mode? = null,
    ): Result<Unit, Error>

    /**
     * Deletes a bookmark for the given content, optionally for a specific episode of the series content.
     *
     * @param contentId The content ID associated with the bookmark.
     * @param episodeId The unique identifier for the episode to identify which bookmark will be deleted
     * @param mode The mode of the content for the bookmark.
     *
     * @return [Result] whose success value is [Unit] if the request is successful, or [Error] if the request fails
     */
    suspend fun deleteBookmark(
        contentId: String,
        episodeId: String? = null,
        mode: Mode? = null
    ): Result<Unit, Error>
}
