/*
 * Collects the metadata for publishing a video: owner, title, category, visibility, tagged users,
 * sound, labels, products and interaction toggles. Every field is a mutable var with a default, so
 * an instance can start empty and be filled in step by step.
 */
package com.miriria.domain.entities.creator.upload

import androidx.annotation.Keep
import com.miriria.domain.entities.creator.tagUser.TaggedUser
import com.miriria.domain.entities.feed.ContentUrlPram

/**
 * Only s3Url is nullable and starts as null; every other field defaults to an empty string, an
 * empty list or false.
 */
@Keep
data class UploadVideoParams(
    var userId: String = "",
    var s3Url: String? = null,
    var title: String = "",
    var thumbnailUrl: String = "",
    var description: String = "",
    var follow: Boolean = false,
    var contentType: String = "",
    var visibility: String = "",
    var categoryId: String = "",
    var categoryName: String = "",
    var taggedUsers: List<TaggedUser> = listOf(),
    var metaKeys: String = "",
    var contentUrl: List<ContentUrlPram> = mutableListOf(),
    var commentEnabled: Boolean = false,
    var likeEnabled: Boolean = false,
    var shareEnabled: Boolean = false,
    var downloadEnabled: Boolean = false,
    var soundId: String = "",
    var soundName: String = "",
    var soundThumbnail: String = "",
    var repost: Boolean = false,
    var originalVideoId: String = "",
    var labels: List<String> = listOf(),
    var products:List<ProductInformationParams> = listOf()
)
