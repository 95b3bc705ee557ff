package com.ixletor.vstb7.platform

import com.squareup.moshi.JsonClass

/**
 * User Authorization Info
 *
 */
@JsonClass(generateAdapter = true)
data class UserAuthorizationData(val accessToken : String)
