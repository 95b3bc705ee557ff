/*
 * Sort field options; "ut" is FavouritesRecord's JSON key for timestamp.
 */
package com.ixletor.vstb7.favourites.internal.model

enum class SortByType(val type: String) {
  TIMESTAMP("ut")
}
