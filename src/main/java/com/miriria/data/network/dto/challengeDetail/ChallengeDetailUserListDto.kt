/*
 * Gson model of a full user record with account, profile and social-count fields. Compared with
 * ChallengeDetailUserDto it adds the record's _id, following and video counts, the discourse
 * fields, status, and creation and update times.
 */
package com.miriria.data.network.dto.challengeDetail

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonName

/**
 * Each time comes twice, once as a createdAt or updatedAt string and once as a Long timestamp, and
 * both are kept exactly as received. The JSON key _id maps to id.
 */
@Keep
data class ChallengeDetailUserListDto(
    @JsonName("createdAt")
    val createdAt: String? = null,
    @JsonName("createdTimestamp")
    val createdTimestamp: Long? = null,
    @JsonName("description")
    val description: String? = null,
    @JsonName("discourseUserId")
    val discourseUserId: Int? = null,
    @JsonName("discourseUserName")
    val discourseUserName: String? = null,
    @JsonName("email")
    val email: String? = null,
    @JsonName("followersCount")
    val followersCount: Int? = null,
    @JsonName("followingCount")
    val followingCount: Int? = null,
    @JsonName("fullName")
    val fullName: String? = null,
    @JsonName("_id")
    val id: String? = null,
    @JsonName("password")
    val password: String? = null,
    @JsonName("profileImageUrl")
    val profileImageUrl: String? = null,
    @JsonName("status")
    val status: String? = null,
    @JsonName("updatedAt")
    val updatedAt: String? = null,
    @JsonName("updatedTimestamp")
    val updatedTimestamp: Long? = null,
    @JsonName("userId")
    val userId: String? = null,
    @JsonName("userName")
    val userName: String? = null,
    @JsonName("videoCount")
    val videoCount: Int? = null
)
