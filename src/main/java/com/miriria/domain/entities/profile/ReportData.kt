/*
 * Report details, where only assetId and postId can change after construction.
 */
package com.miriria.domain.entities.profile

import androidx.annotation.Keep

@Keep
data class ReportData(
    val userId: String,
    val actingUserId: String,
    var assetId: String,
    val reason: String,
    val event: String,
    val type: String,
    var postId:String
)
