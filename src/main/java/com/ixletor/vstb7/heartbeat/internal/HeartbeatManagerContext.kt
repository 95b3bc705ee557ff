package com.ixletor.vstb7.heartbeat.internal

import com.ixletor.vstb7.heartbeat.model.HeartbeatConfiguration
import com.ixletor.vstb7.logging.Logger
import com.ixletor.vstb7.platform.PlatformAuthorizer

/**
 * What a heartbeat manager is built with: its configuration, the authorizer for its calls, the
 * device and content it reports, and the headers and logger it uses.
 */
class HeartbeatManagerContext(
    val heartbeatConfiguration: HeartbeatConfiguration,
    val platformAuthorizer: PlatformAuthorizer,
    val deviceId: String,
    val contentId: String,
    val primaryContentId: String?,
    val catalogType: String?,
    val headers: Map<String, String>?,
    val logger: Logger
)
