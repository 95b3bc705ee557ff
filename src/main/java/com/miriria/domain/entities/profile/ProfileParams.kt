/*
 * User id with limit and offset for paging, plus an optional type.
 */
package com.miriria.domain.entities.profile

import androidx.annotation.Keep

@Keep
data class ProfileParams(
    val userId: String,
    val limit: Int,
    val offset: Int,
    val type: String = ""
)
