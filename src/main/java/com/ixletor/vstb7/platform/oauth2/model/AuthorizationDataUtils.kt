/*
 * Authorization data counts as empty when its access token or token type is empty.
 */
@file:JvmName("AuthorizationDataUtils")

package com.ixletor.vstb7.platform.oauth2.model

internal fun AuthorizationData.isEmpty(): Boolean =
    this == AuthorizationData.EMPTY || accessToken.isEmpty() || tokenType.isEmpty()
