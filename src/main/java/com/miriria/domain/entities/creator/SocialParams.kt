/*
 * Bundles a mutable access_token string with limit and offset integers.
 */
package com.miriria.domain.entities.creator

import androidx.annotation.Keep

@Keep
data class SocialParams(
    var access_token: String,
    var limit:Int,
    var offset:Int
)
