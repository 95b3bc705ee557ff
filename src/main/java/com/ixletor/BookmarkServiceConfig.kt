package com.ixletor

/**
 * Bookmark Service Configuration class.
 * @param bookmarkServiceEndpoint Bookmarks endpoint
 */
class BookmarkServiceConfig(
    val bookmarkServiceEndpoint: String
)
