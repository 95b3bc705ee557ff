/*
 * Same builder step as AuthHeaderInitializer, used by AuthorizedHttpCall.execute. It copies the
 * wrapped call's original request into the builder, then adds the platform bearer token, the raw
 * user access token in X-Authorization, and the client id from the authorizer's config.
 */
package com.ixletor.vstb7.platform.internal

import com.ixletor.vstb7.http.Request
import com.ixletor.vstb7.http.buildWith
import com.ixletor.vstb7.platform.toBearerAuthorizationHeader
import com.ixletor.vstb7.platform.UserAuthorizationData
import com.ixletor.vstb7.platform.oauth2.model.AuthorizationData

internal class ExecuteAuthHeaderInitializer<ReqBody : Any>(
    private val call: AuthorizedHttpCall<ReqBody, *>,
    private val authorization: AuthorizationData,
    private val userAuthorization: UserAuthorizationData
) : Function1<Request.Builder<ReqBody>, Unit> {

    override fun invoke(builder: Request.Builder<ReqBody>) = applyAuthHeaders(builder)
    fun applyAuthHeaders(builder: Request.Builder<ReqBody>) {
        // Runs first so the auth headers are added after the original request has been copied in.
        builder.buildWith(call.internalCall.request)
        builder.header("Authorization", authorization.accessToken.toBearerAuthorizationHeader())
        builder.header("X-Authorization", userAuthorization.accessToken)
        builder.header("X-Client-Id", call.platformAuthorizer.platformAuthConfig.xClientID)
    }


}
