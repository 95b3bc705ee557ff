/*
 * Holds one user's profile, device and plan fields plus follower counts; all sixteen values are
 * non-null, and only followingCount can be reassigned after construction.
 */
package com.miriria.domain.entities.creator.tagUser

import androidx.annotation.Keep

@Keep
data class TagFriendInfo(
	var followingCount: Int,
	val followersCount: Int,
	val userName: String,
	val profileImageUrl: String,
	val deviceId: String,
	val deviceType: String,
	val businessId: String,
	val description: String,
	val id: String,
	val userId: String,
	val email: String,
	val fullName: String,
	val planType: String,
	val updatedAt: String,
	val createdAt: String,
	val status: String
)
