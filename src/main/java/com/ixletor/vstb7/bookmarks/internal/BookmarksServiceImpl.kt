/*
 * Turns each bookmark operation into one authorized HTTP request against bookmarkEndPointURL.
 * Every method builds a path segment, plus query parameters or a body where needed, and prepares a
 * request with httpClient.callWith. It wraps that request in an AuthorizedHttpCall together with
 * platformAuthorizer and the request and response types. It then awaits the platform result and
 * maps it with the resolveService helper that matches the response shape: no data, a single item
 * or a list. No state is kept between calls apart from the three constructor values.
 */
package com.ixletor.vstb7.bookmarks.internal

import com.ixletor.vstb7.async.Result
import com.ixletor.vstb7.bookmarks.BookmarksService
import com.ixletor.vstb7.bookmarks.internal.model.SortByType
import com.ixletor.vstb7.bookmarks.internal.model.SortOrderType
import com.ixletor.vstb7.bookmarks.model.BookmarksCount
import com.ixletor.vstb7.bookmarks.model.BookmarksPutRecord
import com.ixletor.vstb7.bookmarks.model.BookmarksRecord
import com.ixletor.vstb7.bookmarks.model.Mode
import com.ixletor.vstb7.error.Error
import com.ixletor.vstb7.platform.PlatformAuthorizer
import com.ixletor.vstb7.platform.awaitPlatformResult
import com.ixletor.vstb7.http.HttpClient
import com.ixletor.vstb7.platform.internal.AuthorizedHttpCall
import com.ixletor.vstb7.platform.model.MultiDataResponse
import com.ixletor.vstb7.platform.model.NoDataResponse
import com.ixletor.vstb7.platform.model.SingleDataResponse
import com.ixletor.vstb7.platform.resolveServiceMultiDataResult
import com.ixletor.vstb7.platform.resolveServiceNoDataResult
import com.ixletor.vstb7.platform.resolveServiceSingleDataResult
import com.squareup.moshi.Types
import java.lang.reflect.ParameterizedType

/**
 * httpClient defaults to bookmarkHttpClient, so only the base URL and the authorizer must be
 * supplied.
 */
internal class BookmarksServiceImpl(
    private val bookmarkEndPointURL: String,
    private val platformAuthorizer: PlatformAuthorizer,
    private val httpClient: HttpClient = bookmarkHttpClient
) : BookmarksService {

    /**
     * Validates episode-related parameters for bookmark operations.
     *
     * @param episodeId The optional identifier of the episode.
     * @param mode The playback mode.
     * @return `true` if `episodeId` is given and `mode` is [Mode.EPISODE]; `false` otherwise.
     *
     * Logs a warning if the `episodeId` is provided for a non-episode mode, or if the
     * episode mode is used without an `episodeId`.
     */
    private fun isValidEpisodeContext(episodeId: String?, mode: Mode?): Boolean {
        // Example: episodeId "e1" with mode null logs the first warning and returns false, so the
        // caller falls back to the non-episode path.
        return if (episodeId != null) {
            if (mode != Mode.EPISODE) {
                logger.warn {
                    "Bookmark deletion includes episodeId, but playback mode is not set " +
                            "to 'episode'. Please verify integration."
                }
            }
            mode == Mode.EPISODE
        } else {
            if (mode == Mode.EPISODE) {
                logger.warn {
                    "Bookmark deletion requested in 'episode' mode without a valid episodeId. " +
                            "Please check integration."
                }
            }
            // Neither episodeId nor EPISODE mode is the ordinary non-episode case, and it returns
            // false without a warning.
            false
        }
    }

    override suspend fun deleteBookmark(
        contentId: String,
        episodeId: String?,
        mode: Mode?
    ): Result<Unit, Error> {
        // The body carries both ids whichever endpoint is chosen, so episodeId is sent in the body
        // even when it is null or left out of the path.
        val bookmarksRecord = BookmarksRecord(
            contentId = contentId,
            episodeId = episodeId
        )

        // Example: contentId "c1", episodeId "e1" and mode EPISODE give
        // "user/bookmark/series/c1/episode/e1". The same ids with any other mode give
        // "user/bookmark/delete/c1".
        val deleteEndPoint = if (isValidEpisodeContext(episodeId, mode))
            "user/bookmark/series/$contentId/episode/$episodeId"
        else
            "user/bookmark/delete/$contentId"

        // The request and response classes are passed both to AuthorizedHttpCall and to callWith,
        // so the two must stay in step if the types change.
        val call = AuthorizedHttpCall(
            platformAuthorizer,
            httpClient,
            BookmarksRecord::class.java,
            NoDataResponse::class.java,
            httpClient.callWith<BookmarksRecord, NoDataResponse>(BookmarksRecord::class.java, NoDataResponse::class.java) {
                url(bookmarkEndPointURL)
                pathSegment(deleteEndPoint)
                // The record is sent as the body of a DELETE request, not as query parameters.
                delete(bookmarksRecord)
            }
        )
        // resolveServiceNoDataResult reduces the NoDataResponse to Result<Unit, Error>, keeping
        // only success or the error.
        return call.awaitPlatformResult().resolveServiceNoDataResult()
    }

    override suspend fun getBookmark(contentId: String): Result<BookmarksRecord?, Error> {
        val lookupEndPoint = "user/bookmark/lookup/$contentId"
        // A Moshi ParameterizedType is needed because SingleDataResponse<BookmarksRecord> cannot
        // be written as a plain Class once generics are erased at runtime.
        val responseType: ParameterizedType =
            Types.newParameterizedType(SingleDataResponse::class.java, BookmarksRecord::class.java)
        val call = AuthorizedHttpCall(
            platformAuthorizer,
            httpClient,
            Unit::class.java,
            responseType,
            httpClient.callWith<Unit, SingleDataResponse<BookmarksRecord?>>(Unit::class.java, responseType) {
                url(bookmarkEndPointURL)
                pathSegment(lookupEndPoint)
                get()
            }
        )
        // The success value is nullable, so a lookup that yields no record can still resolve as a
        // success carrying null.
        return call.awaitPlatformResult().resolveServiceSingleDataResult()
    }

    override suspend fun getBookmarks(
        pageNumber: Int,
        pageSize: Int,
        sortBy: SortByType,
        sortOrder: SortOrderType
    ): Result<List<BookmarksRecord>, Error> {
        // A HashMap gives no fixed order, so the order of query parameters in the URL is not fixed
        // either.
        val queryParameters = HashMap<String, String>()

        // Paging values are only sent when positive.
        if (pageNumber > 0) {
            // Example: pageNumber 0 and pageSize 20 send only pageSize=20, plus order and sort.
            queryParameters["pageNumber"] = pageNumber.toString()
        }

        if (pageSize > 0) {
            queryParameters["pageSize"] = pageSize.toString()
        }

        // The query value is the enum constant's name in lower case, so renaming a SortOrderType
        // constant changes what is sent.
        queryParameters["order"] = sortOrder.name.lowercase()

        // Unlike order, sort uses the enum's own type string unchanged.
        queryParameters["sort"] = sortBy.type

        val responseType: ParameterizedType =
            Types.newParameterizedType(MultiDataResponse::class.java, BookmarksRecord::class.java)
        val call = AuthorizedHttpCall(
            platformAuthorizer,
            httpClient,
            Unit::class.java,
            responseType,
            httpClient.callWith<Unit, MultiDataResponse<BookmarksRecord>>(Unit::class.java, responseType) {
                url(bookmarkEndPointURL)
                pathSegment("user/bookmark/list")
                queryParameters(queryParameters)
                get()
            }
        )
        // resolveServiceMultiDataResult turns the MultiDataResponse into a non-null list result.
        return call.awaitPlatformResult().resolveServiceMultiDataResult()
    }

    override suspend fun getBookmarksCount(): Result<BookmarksCount?, Error> {
        val responseType: ParameterizedType =
            Types.newParameterizedType(SingleDataResponse::class.java, BookmarksCount::class.java)
        // The count endpoint takes no parameters and no body; the Unit request type marks the
        // empty body.
        val call = AuthorizedHttpCall(
            platformAuthorizer,
            httpClient,
            Unit::class.java,
            responseType,
            httpClient.callWith<Unit, SingleDataResponse<BookmarksCount?>>(Unit::class.java, responseType) {
                url(bookmarkEndPointURL)
                pathSegment("user/bookmark/count")
                get()
            }
        )
        return call.awaitPlatformResult().resolveServiceSingleDataResult()
    }

    override suspend fun getSeriesBookmarks(
        seriesIdentifier: String,
        pageNumber: Int,
        pageSize: Int,
        sortBy: SortByType,
        sortOrder: SortOrderType
    ): Result<List<BookmarksRecord>, Error> {
        // The query parameters follow the same rules as getBookmarks, so a change to one method's
        // paging or sorting should be made in both.
        val queryParameters = HashMap<String, String>()

        // Paging values are only sent when positive.
        if (pageNumber > 0) {
            queryParameters["pageNumber"] = pageNumber.toString()
        }
        if (pageSize > 0) {
            queryParameters["pageSize"] = pageSize.toString()
        }

        queryParameters["order"] = sortOrder.name.lowercase()

        queryParameters["sort"] = sortBy.type

        // seriesIdentifier is inserted into the path as given, between fixed segments.
        val seriesEndPoint = "user/bookmark/series/$seriesIdentifier/episodes"
        val responseType: ParameterizedType =
            Types.newParameterizedType(MultiDataResponse::class.java, BookmarksRecord::class.java)
        val call = AuthorizedHttpCall(
            platformAuthorizer,
            httpClient,
            Unit::class.java,
            responseType,
            httpClient.callWith<Unit, MultiDataResponse<BookmarksRecord>>(Unit::class.java, responseType) {
                url(bookmarkEndPointURL)
                pathSegment(seriesEndPoint)
                queryParameters(queryParameters)
                get()
            }
        )
        // As in getBookmarks, the list response is resolved to a non-null list.
        return call.awaitPlatformResult().resolveServiceMultiDataResult()
    }

    override suspend fun putBookmark(
        contentId: String,
        offset: Long,
        seasonId: String?,
        episodeId: String?,
        seasonNumber: Int?,
        episodeNumber: Int?,
        musicId: String?,
        mode: Mode?
    ): Result<Unit, Error> {
        // mode is stored as its type string, and a null mode stays null in the record.
        val putRecord = BookmarksPutRecord(
            contentId = contentId,
            offset = offset,
            seasonId = seasonId,
            episodeId = episodeId,
            musicId = musicId,
            mode = mode?.type,
            seasonNumber = seasonNumber,
            episodeNumber = episodeNumber
        )
        // The accept header asks for a JSON reply to the PUT; no other headers are added here.
        val headers = mapOf("accept" to "application/json")

        val call = AuthorizedHttpCall(
            platformAuthorizer,
            httpClient,
            BookmarksPutRecord::class.java,
            NoDataResponse::class.java,
            httpClient.callWith<BookmarksPutRecord, NoDataResponse>(BookmarksPutRecord::class.java, NoDataResponse::class.java) {
                url(bookmarkEndPointURL)
                pathSegment("user/bookmark/create")
                // The whole record is sent as the PUT body, and the response is expected to carry
                // no data.
                put(putRecord)
                headers(headers)
            }
        )
        // Only success or the error is returned; any body in the response is discarded by
        // resolveServiceNoDataResult.
        return call.awaitPlatformResult().resolveServiceNoDataResult()
    }

}
