/*
 * Runs each favourites operation as an HTTP call against the configured endpoint and turns the
 * platform response into a Result. Each method picks a path under "user/favorite", a response type
 * and an HTTP verb. The reads send GET with a Unit request type. Create and delete send a
 * FavouritesRequest holding the content id. Every call builds its request with the shared
 * module-level favouritesHttpClient, wraps it in AuthorizedHttpCall with the injected
 * PlatformAuthorizer, suspends in awaitPlatformResult and ends in the resolve helper that matches
 * its response shape. The class keeps no state between calls.
 */
package com.ixletor.vstb7.favourites.internal

import com.ixletor.vstb7.async.Result
import com.ixletor.vstb7.error.Error
import com.ixletor.vstb7.favourites.FavouritesService
import com.ixletor.vstb7.favourites.internal.model.FavouritesRequest
import com.ixletor.vstb7.favourites.internal.model.SortByType
import com.ixletor.vstb7.favourites.internal.model.SortOrderType
import com.ixletor.vstb7.favourites.model.FavouritesCount
import com.ixletor.vstb7.favourites.model.FavouritesRecord
import com.ixletor.vstb7.platform.awaitPlatformResult
import com.ixletor.vstb7.platform.resolveServiceMultiDataResult
import com.ixletor.vstb7.platform.resolveServiceNoDataResult
import com.ixletor.vstb7.platform.resolveServiceSingleDataResult
import com.ixletor.vstb7.platform.PlatformAuthorizer
import com.ixletor.vstb7.platform.internal.AuthorizedHttpCall
import com.ixletor.vstb7.platform.model.MultiDataResponse
import com.ixletor.vstb7.platform.model.NoDataResponse
import com.ixletor.vstb7.platform.model.SingleDataResponse
import com.squareup.moshi.Types

internal class FavouritesServiceImpl(
    private val favouriteEndPointURL: String,
    private val platformAuthorizer: PlatformAuthorizer
) : FavouritesService {

    override suspend fun getFavourite(
        contentId: String
    ): Result<FavouritesRecord, Error> {
        // The id is placed directly into the path, so content id "abc" gives
        // "user/favorite/lookup/abc".
        val path = "user/favorite/lookup/$contentId"
        // This builds SingleDataResponse<FavouritesRecord> as a runtime generic type so Moshi can
        // deserialize the wrapper with its type argument. The same type object goes to both
        // AuthorizedHttpCall and callWith.
        val responseType =
            Types.newParameterizedType(SingleDataResponse::class.java, FavouritesRecord::class.java)

        // The call built by callWith is wrapped together with the authorizer.
        // resolveServiceSingleDataResult then unwraps the single data item or yields an Error.
        return (
                    AuthorizedHttpCall(
                        platformAuthorizer,
                        favouritesHttpClient,
                        Unit::class.java,
                        responseType,
                        favouritesHttpClient.callWith<Unit, SingleDataResponse<FavouritesRecord>>(Unit::class.java, responseType) {
                            url(favouriteEndPointURL)
                            pathSegment(path)
                            get()
                        }
                    ).awaitPlatformResult().resolveServiceSingleDataResult()
        )
    }

    override suspend fun getFavourites(
        pageNumber: Int,
        pageSize: Int,
        sortBy: SortByType,
        sortOrder: SortOrderType
    ): Result<List<FavouritesRecord>, Error> {
        val path = "user/favorite/list"
        val params: MutableMap<String, String> = HashMap()
        // Zero or negative page values are left out of the query instead of being sent. With the
        // defaults, pageNumber=1 and pageSize=100 are both included.
        if (pageNumber > 0) {
            params["pageNumber"] = pageNumber.toString()
        }
        if (pageSize > 0) {
            params["pageSize"] = pageSize.toString()
        }

        // sortBy sends its type string, while sortOrder sends its enum name in lower case, so the
        // default DESC becomes "desc".
        params["sort"] = sortBy.type
        params["order"] = sortOrder.name.lowercase()

        val responseType =
            Types.newParameterizedType(MultiDataResponse::class.java, FavouritesRecord::class.java)

        return (
                    AuthorizedHttpCall(
                        platformAuthorizer,
                        favouritesHttpClient,
                        Unit::class.java,
                        responseType,
                        favouritesHttpClient.callWith<Unit, MultiDataResponse<FavouritesRecord>>(Unit::class.java, responseType) {
                            url(favouriteEndPointURL)
                            pathSegment(path)
                            // params is a HashMap, so the order of the query parameters is not
                            // fixed.
                            queryParameters(params)
                            get()
                        }
                    ).awaitPlatformResult().resolveServiceMultiDataResult()
        )
    }

    override suspend fun getFavouritesCount(): Result<FavouritesCount, Error> {
        // The count uses the same single-data wrapper as lookup, but with FavouritesCount as the
        // type argument.
        val path = "user/favorite/count"
        val responseType =
            Types.newParameterizedType(SingleDataResponse::class.java, FavouritesCount::class.java)

        return (
                    AuthorizedHttpCall(
                        platformAuthorizer,
                        favouritesHttpClient,
                        Unit::class.java,
                        responseType,
                        favouritesHttpClient.callWith<Unit, SingleDataResponse<FavouritesCount>>(Unit::class.java, responseType) {
                            url(favouriteEndPointURL)
                            pathSegment(path)
                            get()
                        }
                    ).awaitPlatformResult().resolveServiceSingleDataResult()
        )
    }

    override suspend fun putFavourite(contentId: String): Result<Unit, Error> {
        val path = "user/favorite/create"
        // For create, the content id travels only in the PUT body, not in the path.
        val request = FavouritesRequest(contentId)

        return (
                    AuthorizedHttpCall(
                        platformAuthorizer,
                        favouritesHttpClient,
                        FavouritesRequest::class.java,
                        NoDataResponse::class.java,
                        favouritesHttpClient.callWith<FavouritesRequest, NoDataResponse>(
                            FavouritesRequest::class.java,
                            NoDataResponse::class.java
                        ) {
                            url(favouriteEndPointURL)
                            pathSegment(path)
                            put(request)
                        }
                    ).awaitPlatformResult().resolveServiceNoDataResult()
        )
    }

    override suspend fun deleteFavourite(contentId: String): Result<Unit, Error> {
        // Unlike create, delete puts the id in the path and also sends it in the request body.
        val path = "user/favorite/delete/$contentId"
        val request = FavouritesRequest(contentId)

        return (
                    AuthorizedHttpCall(
                        platformAuthorizer,
                        favouritesHttpClient,
                        FavouritesRequest::class.java,
                        NoDataResponse::class.java,
                        favouritesHttpClient.callWith<FavouritesRequest, NoDataResponse>(
                            FavouritesRequest::class.java,
                            NoDataResponse::class.java
                        ) {
                            url(favouriteEndPointURL)
                            pathSegment(path)
                            delete(request)
                        }
                    ).awaitPlatformResult().resolveServiceNoDataResult()
        )
    }
}
