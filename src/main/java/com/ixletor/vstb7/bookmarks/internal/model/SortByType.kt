package com.ixletor.vstb7.bookmarks.internal.model

/**
 * Enumeration for type of sorting logic to be used when sorting bookmarks
 *
 * @property type Sorting logic type for backend
 */
enum class SortByType(val type: String) {
    /**
     * The backend receives the short key "ut", not the enum name.
     */
    TIMESTAMP("ut")
}
