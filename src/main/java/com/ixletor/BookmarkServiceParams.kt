package com.ixletor

/**
 * Bookmark Service Params class.
 * @param pageNumber Current page number
 * @param pageSize Number of items per page
 * @param sortBy Field used to sort the list
 * @param sortOrder Sort order
 */
class BookmarkServiceParams(
    val pageNumber: Int,
    val pageSize: Int,
    val sortBy: String,
    val sortOrder: String
)
