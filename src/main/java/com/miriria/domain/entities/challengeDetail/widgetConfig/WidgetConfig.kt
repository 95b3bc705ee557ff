/*
 * Wraps an optional WidgetConfigDetails payload in nullable success, status, code and message
 * fields.
 */
package com.miriria.domain.entities.challengeDetail.widgetConfig

import androidx.annotation.Keep

/**
 * Keeps this class and its members from being removed or renamed by code shrinking.
 */
@Keep
data class WidgetConfig(
    var success: Boolean? = null,
    var status: String?,
    var statusCode: Int? = null,
    var statusMessage: String? = null,
    var data: WidgetConfigDetails?
)
