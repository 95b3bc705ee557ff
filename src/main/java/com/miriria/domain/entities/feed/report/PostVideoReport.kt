/*
 * Carries the same report fields as PostReportReqDto, but without explicit JSON key names.
 */
package com.miriria.domain.entities.feed.report

import androidx.annotation.Keep

@Keep
data class PostVideoReport(
    val userId: String,
    private val actingUserId: String,
    val assetId: String,
    val reason: String
)
