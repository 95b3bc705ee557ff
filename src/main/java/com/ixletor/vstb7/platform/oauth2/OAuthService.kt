package com.ixletor.vstb7.platform.oauth2

import com.ixletor.vstb7.async.Callback
import com.ixletor.vstb7.async.Result
import com.ixletor.vstb7.error.Error
import com.ixletor.vstb7.http.Call
import com.ixletor.vstb7.platform.oauth2.model.AuthorizationData

/**
 * Obtains the platform's OAuth access token for a client id and secret (client credentials).
 */
interface OAuthService {

    suspend fun authorize(id: String, secret: String): Result<AuthorizationData, Error>

    fun authorize(id: String, secret: String, callback: Callback<AuthorizationData, Error>): Call<*, *>?
}
