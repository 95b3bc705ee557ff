/*
 * Holds one user's profile data as a mutable data class whose equals and hashCode are written by
 * hand over thirteen of its fifteen properties, so two instances match when those thirteen agree.
 */
package com.miriria.domain.entities.profile

import androidx.annotation.Keep

@Keep
data class UserDetails(
    var businessId: String,
    var description: String,
    var email: String,
    var follow: Int,
    var followersCount: Int,
    var followingCount: Int,
    var fullName: String,
    var profileImageUrl: String,
    var userId: String,
    var userName: String,
    var videoCount: Int,
    var isFollowing: Boolean,
    var metaKeys: String,
    var rewardPoints: Int,
    var verified: Boolean,
) {
    // rewardPoints and verified do not take part in equality
    override fun equals(other: Any?): Boolean {
        if (other !is UserDetails) return false
        // The order of these checks does not change the result; followingCount is only compared
        // later than its declaration order.
        return businessId == other.businessId &&
            description == other.description &&
            email == other.email &&
            follow == other.follow &&
            followersCount == other.followersCount &&
            fullName == other.fullName &&
            profileImageUrl == other.profileImageUrl &&
            userId == other.userId &&
            userName == other.userName &&
            videoCount == other.videoCount &&
            isFollowing == other.isFollowing &&
            followingCount == other.followingCount &&
            metaKeys == other.metaKeys
    }

    /**
     * Hashes the same thirteen values that equals compares, so equal instances hash alike; because
     * every property is a var, changing one after use as a map key or set element changes its
     * hash.
     */
    override fun hashCode(): Int = listOf(
        businessId, description, email, follow, followersCount, fullName, profileImageUrl,
        userId, userName, videoCount, isFollowing, followingCount, metaKeys,
    ).hashCode()
}
