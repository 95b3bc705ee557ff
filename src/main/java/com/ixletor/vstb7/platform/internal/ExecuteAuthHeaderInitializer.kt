package com.ixletor.vstb7.platform.internal

import com.ixletor.vstb7.http.Request
import com.ixletor.vstb7.http.buildWith
import com.ixletor.vstb7.platform.HttpClientExtensions
import com.ixletor.vstb7.platform.UserAuthorizationData
import com.ixletor.vstb7.platform.oauth2.model.AuthorizationData

/**
 * Used by execute(); sets the same headers as AuthHeaderInitializer, so changes must be mirrored
 * there.
 */
internal class ExecuteAuthHeaderInitializer(
    private val call: AuthorizedHttpCall<*, *>,
    private val authorization: AuthorizationData,
    private val userAuthorization: UserAuthorizationData
) : Function1<Request.Builder, Unit> {

    override fun invoke(builder: Request.Builder) = applyAuthHeaders(builder)
    fun applyAuthHeaders(builder: Request.Builder) {
        // Copies the wrapped call's request first so the auth headers are applied on top of it.
        builder.buildWith(call.internalCall.request)
        builder.header("Authorization", HttpClientExtensions.toBearerAuthorizationHeader(authorization.accessToken))
        builder.header("X-Authorization", userAuthorization.accessToken)
        builder.header("X-Client-Id", call.platformAuthorizer.platformAuthConfig.xClientID)
    }


}
