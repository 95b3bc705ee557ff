package com.ixletor.vstb7.bookmarks.internal.model

/**
 * Enumeration for type of sort order to be used for sorting bookmarks
 */
enum class SortOrderType {
    /**
     * Unlike SortByType, these constants carry no separate backend value.
     */
    ASC, DESC
}
