package com.ixletor.vstb7.favourites

import com.ixletor.vstb7.async.Result
import com.ixletor.vstb7.error.Error
import com.ixletor.vstb7.favourites.internal.model.SortByType
import com.ixletor.vstb7.favourites.internal.model.SortOrderType
import com.ixletor.vstb7.favourites.model.FavouritesCount
import com.ixletor.vstb7.favourites.model.FavouritesRecord

/**
 * Each call suspends until the HTTP exchange finishes and reports failure as an Error inside
 * Result instead of throwing. With the default arguments, getFavourites asks for the first 100
 * records, sorted by TIMESTAMP in DESC order.
 */
interface FavouritesService {

    companion object {
        /**
         * Page numbers start at 1. A page number of zero or below is not sent at all, so it does
         * not select a page.
         */
        const val DEFAULT_PAGE_NUM = 1
        /**
         * Used when the caller gives no size. A size of zero or below is also left out of the
         * query.
         */
        const val DEFAULT_PAGE_SIZE = 100
    }

    /**
    Retrieves or lookup the details of record for a specified asset Id.

    @param  contentId : the id of the asset
    @return [Result] which wraps FavouritesRecord on success,
    or one of several possible [com.ixletor.vstb7.error.Error] types on failure.
    Error should be handled accordingly.
     */
    suspend fun getFavourite(
        contentId: String
    ): Result<FavouritesRecord, Error>

    /**
    Retrieves a list of favourites for current user.

    @param  pageNumber           : The page number requested.

    @param  pageSize             : The number of assets per page.

    @param  sortBy               : criteria for sorting.

    @param  sortOrder            : asc/desc to sort.

    @return [Result] which wraps list of FavouritesRecord on success,
    or one of several possible [com.ixletor.vstb7.error.Error] types on failure.
    Error should be handled accordingly.
     */
    suspend fun getFavourites(
        pageNumber: Int = DEFAULT_PAGE_NUM,
        pageSize: Int = DEFAULT_PAGE_SIZE,
        sortBy: SortByType = SortByType.TIMESTAMP,
        sortOrder: SortOrderType = SortOrderType.DESC
    ): Result<List<FavouritesRecord>, Error>

    /**
    Retrieves favourites count for current user.

    @return [Result] which wraps FavouritesCount on success,
    or one of several possible [com.ixletor.vstb7.error.Error] types on failure.
    Error should be handled accordingly.
     */
    suspend fun getFavouritesCount(): Result<FavouritesCount, Error>

    /**
    Save a specific asset to the list of favourites.

    @param  contentId            : The asset id to be added to favorite list.


    @return [Result] which wraps Unit on success,
    or one of several possible [com.ixletor.vstb7.error.Error] types on failure.
    Error should be handled accordingly.
     */
    suspend fun putFavourite(
        contentId: String
    ): Result<Unit, Error>

    /**
    Delete a specific asset from the list of favourites.

    @param  contentId            : The asset id to be removed from the favorite list.

    @return [Result] which wraps Unit on success,
    or one of several possible [com.ixletor.vstb7.error.Error] types on failure.
    Error should be handled accordingly.
     */
    suspend fun deleteFavourite(
        contentId: String
    ): Result<Unit, Error>
}
