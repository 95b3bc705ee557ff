/*
 * One notification row, recording an event on an asset by an acting user toward userId, with
 * description text, a profile image and a video thumbnail.
 */
package com.miriria.domain.entities.notification

import androidx.annotation.Keep

/**
 * isRead is the only var, so this row's read state can change in place after it is built;
 * createdAt is held as a Long.
 */
@Keep
data class NotificationRailIItem(
    val id: String,
    val assetId: String,
    val assetType: String,
    val event: String,
    val actingUserId: String,
    val userId: String,
    val description: String,
    val actingUserProfileImage: String,
    var isRead: String,
    val createdAt: Long,
    val videoThumbnail: String
)
