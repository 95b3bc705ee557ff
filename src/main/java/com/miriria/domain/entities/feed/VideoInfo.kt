/*
 * Carries one feed item's data (counters, text, media links, nested user, hashtag, content and
 * product records, flags and string maps) and turns it into an Android Parcel and back.
 * writeToParcel puts every property into the parcel in the order the constructor declares them,
 * and CREATOR.createFromParcel reads them back in that same order, passing each value by position
 * to the constructor. Because a parcel holds no field names, the two methods and the parameter
 * list must stay in step. Any property added, removed or reordered has to change in all three
 * places, or later values are read from the wrong bytes.
 */
package com.miriria.domain.entities.feed

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class VideoInfo(
    var commentCount: Int = 0,
    var description: String = "",
    var likeCount: Int = 0,
    var shareCount: Int = 0,
    var thumbnailUrl: String = "",
    var title: String = "",
    var topicId: String = "",
    var user: UserInfo = UserInfo(),
    var userId: String = "",
    var videoId: String = "",
    var viewsCount: Int = 0,
    var taggedUsers: List<UserInfo> = listOf(),
    var hashtagTitles: List<String> = listOf(),
    var hashtags: List<HashtagInfo> = listOf(),
    var status: String = "",
    var isVideoLike: Boolean = false,
    var isVideoLikePending: Boolean = false,
    var viewType: Int = 1,
    val algo: String = "",
    var contentUrl: List<ContentUrl> = listOf(),
    var contentType: String = "",
    var products: List<Product> = listOf(),
    var shoppable: Boolean = false,
    var currentContentPosition: Int = 0,
    var id: String = "",
    var soundUrl: String = "",
    var categoryName: String = "",
    var categoryId: String = "",
    var type: String = "",
    var visibility: String = "",
    var videoOwnerName: String = "",
    var topicCreatedAt: String = "",
    var transcodingStatus: String = "",
    var transcodingJobId: String = "",
    var duration: Int = 0,
    var width: Int = 0,
    var height: Int = 0,
    var thumbnailUrls: List<String> = listOf(),
    var createdAt: String = "",
    var updatedAt: String = "",
    var updatedTimestamp: Long = 0L,
    var deepLink: String = "",
    var shareThumbnail: String = "",
    var gamCustomParams: HashMap<String, String> = hashMapOf(),
    var deeplinkAttached: Boolean = false,
    var deepLinkTitle: String = "",
    var playDuration: Long = 0L,
    var userAction: Int = -1,
    var contentExpiry: String = "",
    var allowedRegions: List<String> = listOf(),
    var labels: List<String> = listOf(),
    var commentEnabled: Boolean = false,
    var shareEnabled: Boolean = false,
    var likeEnabled: Boolean = false,
    var downloadEnabled: Boolean = false,
    var soundId: String = "",
    var soundName: String = "",
    var soundThumbnail: String = "",
    var s3Url: String = "",
    var repostCount: Int = 0,
    var repost: Boolean = false,
    var originalVideoId: String = "",
    val rank: Int = -1
) : Parcelable {

    // Writes the properties in exact declaration order, which createFromParcel depends on. Nested
    // records are written inline through their own writeToParcel, with no null marker, so each of
    // them must be non-null.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(commentCount)
        parcel.writeString(description)
        parcel.writeInt(likeCount)
        parcel.writeInt(shareCount)
        parcel.writeString(thumbnailUrl)
        parcel.writeString(title)
        parcel.writeString(topicId)
        // The UserInfo is written without a length or type tag, and createFromParcel reads it back
        // at this exact position through UserInfo.CREATOR.
        user.writeToParcel(parcel, flags)
        parcel.writeString(userId)
        parcel.writeString(videoId)
        parcel.writeInt(viewsCount)
        // Each list of records is written as a count followed by each element. For two tagged
        // users the parcel holds 2, then two UserInfo blocks, and the reader loops that many
        // times. An empty list writes only 0.
        parcel.writeInt(taggedUsers.size)
        for (it in taggedUsers) it.writeToParcel(parcel, flags)
        // String lists use the platform's own list encoding, and the reader fills an empty list
        // with readStringList at the matching position.
        parcel.writeStringList(hashtagTitles)
        parcel.writeInt(hashtags.size)
        for (it in hashtags) it.writeToParcel(parcel, flags)
        parcel.writeString(status)
        // Booleans go in as ints, 1 for true and 0 for false. The reader treats any nonzero value
        // as true.
        parcel.writeInt(if (isVideoLike) 1 else 0)
        parcel.writeInt(if (isVideoLikePending) 1 else 0)
        parcel.writeInt(viewType)
        parcel.writeString(algo)
        parcel.writeInt(contentUrl.size)
        for (it in contentUrl) it.writeToParcel(parcel, flags)
        parcel.writeString(contentType)
        parcel.writeInt(products.size)
        for (it in products) it.writeToParcel(parcel, flags)
        parcel.writeInt(if (shoppable) 1 else 0)
        parcel.writeInt(currentContentPosition)
        parcel.writeString(id)
        parcel.writeString(soundUrl)
        parcel.writeString(categoryName)
        parcel.writeString(categoryId)
        parcel.writeString(type)
        parcel.writeString(visibility)
        parcel.writeString(videoOwnerName)
        parcel.writeString(topicCreatedAt)
        parcel.writeString(transcodingStatus)
        parcel.writeString(transcodingJobId)
        parcel.writeInt(duration)
        parcel.writeInt(width)
        parcel.writeInt(height)
        parcel.writeStringList(thumbnailUrls)
        parcel.writeString(createdAt)
        parcel.writeString(updatedAt)
        parcel.writeLong(updatedTimestamp)
        parcel.writeString(deepLink)
        parcel.writeString(shareThumbnail)
        // The map is written as its size followed by key and value pairs. For example {a=1, b=2}
        // becomes 2, "a", "1", "b", "2". The pair order follows HashMap iteration, which does not
        // matter because the reader puts each pair back into a new map by key.
        parcel.writeInt(gamCustomParams.size)
        for (entry in gamCustomParams) {
            parcel.writeString(entry.key)
            parcel.writeString(entry.value)
        }
        parcel.writeInt(if (deeplinkAttached) 1 else 0)
        parcel.writeString(deepLinkTitle)
        parcel.writeLong(playDuration)
        parcel.writeInt(userAction)
        parcel.writeString(contentExpiry)
        parcel.writeStringList(allowedRegions)
        parcel.writeStringList(labels)
        parcel.writeInt(if (commentEnabled) 1 else 0)
        parcel.writeInt(if (shareEnabled) 1 else 0)
        parcel.writeInt(if (likeEnabled) 1 else 0)
        parcel.writeInt(if (downloadEnabled) 1 else 0)
        parcel.writeString(soundId)
        parcel.writeString(soundName)
        parcel.writeString(soundThumbnail)
        parcel.writeString(s3Url)
        parcel.writeInt(repostCount)
        parcel.writeInt(if (repost) 1 else 0)
        parcel.writeString(originalVideoId)
        parcel.writeInt(rank)
    }

    // Returns 0 because nothing written here is flagged as holding special objects such as file
    // descriptors.
    override fun describeContents(): Int = 0

    // The companion object is named CREATOR, the static field the platform looks up to rebuild
    // VideoInfo instances from a parcel.
    companion object CREATOR : Parcelable.Creator<VideoInfo> {
        /**
         * Each argument is read in the position writeToParcel wrote it and goes to the constructor
         * parameter at that same position. readString() gives a nullable String, and toString()
         * turns it into the non-null String the constructor expects.
         */
        override fun createFromParcel(parcel: Parcel): VideoInfo {
            // Fields are read in the same order writeToParcel writes them
            return VideoInfo(
                parcel.readInt(),
                parcel.readString().toString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString().toString(),
                parcel.readString().toString(),
                parcel.readString().toString(),
                UserInfo.CREATOR.createFromParcel(parcel),
                parcel.readString().toString(),
                parcel.readString().toString(),
                parcel.readInt(),
                mutableListOf<UserInfo>().apply {
                    // Reads the count written before the list, then rebuilds exactly that many
                    // UserInfo records. A count of 0 leaves the list empty.
                    val c = parcel.readInt()
                    for (i in 0 until c) {
                        add(UserInfo.CREATOR.createFromParcel(parcel))
                    }
                },
                mutableListOf<String>().apply {
                    // Fills the new list from the string list written for hashtagTitles. The same
                    // pattern is used below for thumbnailUrls, allowedRegions and labels.
                    parcel.readStringList(this)
                },
                mutableListOf<HashtagInfo>().apply {
                    val c = parcel.readInt()
                    for (i in 0 until c) {
                        add(HashtagInfo.CREATOR.createFromParcel(parcel))
                    }
                },
                parcel.readString().toString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readString().toString(),
                mutableListOf<ContentUrl>().apply {
                    val c = parcel.readInt()
                    for (i in 0 until c) {
                        add(ContentUrl.CREATOR.createFromParcel(parcel))
                    }
                },
                parcel.readString().toString(),
                mutableListOf<Product>().apply {
                    val c = parcel.readInt()
                    for (i in 0 until c) {
                        add(Product.CREATOR.createFromParcel(parcel))
                    }
                },
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readString().toString(),
                parcel.readString().toString(),
                parcel.readString().toString(),
                parcel.readString().toString(),
                parcel.readString().toString(),
                parcel.readString().toString(),
                parcel.readString().toString(),
                parcel.readString().toString(),
                parcel.readString().toString(),
                parcel.readString().toString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                mutableListOf<String>().apply {
                    parcel.readStringList(this)
                },
                parcel.readString().toString(),
                parcel.readString().toString(),
                parcel.readLong(),
                parcel.readString().toString(),
                parcel.readString().toString(),
                hashMapOf<String, String>().apply {
                    // Reads the entry count, then each key followed by its value. A key that
                    // repeats would overwrite the earlier value, leaving fewer entries than the
                    // count.
                    val c = parcel.readInt()
                    for (i in 0 until c) {
                        val key = parcel.readString().toString()
                        val value = parcel.readString().toString()
                        this[key] = value
                    }
                },
                parcel.readInt() != 0,
                parcel.readString().toString(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readString().toString(),
                mutableListOf<String>().apply {
                    parcel.readStringList(this)
                },
                mutableListOf<String>().apply {
                    parcel.readStringList(this)
                },
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString().toString(),
                parcel.readString().toString(),
                parcel.readString().toString(),
                parcel.readString().toString(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString().toString(),
                parcel.readInt(),
            )
        }

        /**
         * Gives the platform an array of the requested size with every slot null, to be filled as
         * elements are read.
         */
        override fun newArray(size: Int): Array<VideoInfo?> {
            return arrayOfNulls(size)
        }
    }
}
