/*
 * Bundles a mutable search string with limit and offset integers.
 */
package com.miriria.domain.entities.creator

import androidx.annotation.Keep

@Keep
data class CreatorParams(
    var search: String,
    var limit:Int,
    var offset:Int
)
