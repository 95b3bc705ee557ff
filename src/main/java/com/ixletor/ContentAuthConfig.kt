/*
 * Groups the content authorization endpoints with the platform client; the license refresh and
 * syndication SSO URLs may be null.
 */
package com.ixletor

import com.ixletor.vstb7.platform.PlatformClient

class ContentAuthConfig(
    val clientRegistrationEndpointURL: String,
    val contentAuthEndpointURL: String,
    val platformClient: PlatformClient,
    val licenseRefreshEndpointURL: String?,
    val syndicationSSOEndPointURL: String?
)
