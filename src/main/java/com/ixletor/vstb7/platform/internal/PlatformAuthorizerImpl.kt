package com.ixletor.vstb7.platform.internal

import com.ixletor.vstb7.platform.UserAuthorizationData
import com.ixletor.vstb7.platform.oauth2.model.AuthorizationData
import com.squareup.moshi.Moshi

private val moshi = Moshi.Builder().build()
/**
 * Both adapters are built once when the file loads and reused across calls.
 */
private val authDataAdapter = moshi.adapter(AuthorizationData::class.java)
private val userAuthDataAdapter = moshi.adapter(UserAuthorizationData::class.java)
private const val AUTH_REFRESH_WAIT_ON_FAILURE_MS: Long = 100
private const val ACCESS_TOKEN_EXPIRY_GUARD = 5f
