package com.ixletor.vstb7.bookmarks.model

import com.squareup.moshi.JsonClass

/**
 * Data model to represent bookmarks count from the backend
 *
 * @property count Number of bookmarks
 */
@JsonClass(generateAdapter = true)
data class BookmarksCount(val count: Int = 0)
