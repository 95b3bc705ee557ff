/*
 * Sort direction choices: ascending or descending, with no string value.
 */
package com.ixletor.vstb7.favourites.internal.model

enum class SortOrderType {
  ASC,
  DESC
}
