/*
 * Holds one comment's data, its nested replies, counters and flags, and copies it through an
 * Android Parcel. writeToParcel emits the fields in constructor order, and CREATOR reads that same
 * sequence back. Any added, removed or reordered field must change in both places at the same
 * position.
 */
package com.miriria.domain.entities.feed.comment

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class CommentInfo(
    var description: String,
    var fullName: String,
    var postId: String,
    var commentRefId: Int,
    var profileImageUrl: String,
    var userId: String,
    var userName: String,
    var replyCount: Int,
    var displayReplyCount: Int,
    var replyList: MutableList<CommentInfo> = mutableListOf(),
    var currentPage: Int = 1,
    val limit: Int = 3,
    var scrollToPosition: Int = -1,
    var isFocused: Boolean = false,
    var createdAt: String = "",
    var updatedAt: String = "",
    var likeCount : Int = 0,
    var isFirstComment : Boolean = false,
    var isReplay : Boolean = false,
    var isResentCreatedReplay : Boolean = false,
    var verified: Boolean = false
) : Parcelable {

    /**
     * The order here is the whole format: fields are written by position, with no names or tags,
     * so writer and reader must stay in lockstep.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
        parcel.writeString(fullName)
        parcel.writeString(postId)
        parcel.writeInt(commentRefId)
        parcel.writeString(profileImageUrl)
        parcel.writeString(userId)
        parcel.writeString(userName)
        parcel.writeInt(replyCount)
        parcel.writeInt(displayReplyCount)
        // The size goes first so the reader knows how many replies follow; with two replies the
        // stream holds 2, then each reply's full field sequence, each with its own count.
        parcel.writeInt(replyList.size)
        replyList.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(currentPage)
        parcel.writeInt(limit)
        parcel.writeInt(scrollToPosition)
        // Booleans are stored as ints, 1 for true and 0 for false, and the reader treats any
        // non-zero value as true.
        parcel.writeInt(if (isFocused) 1 else 0)
        parcel.writeString(createdAt)
        parcel.writeString(updatedAt)
        parcel.writeInt(likeCount)
        parcel.writeInt(if (isFirstComment) 1 else 0)
        parcel.writeInt(if (isReplay) 1 else 0)
        parcel.writeInt(if (isResentCreatedReplay) 1 else 0)
        parcel.writeInt(if (verified) 1 else 0)

    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommentInfo> = object : Parcelable.Creator<CommentInfo> {
            // Reads fields in the same order writeToParcel writes them
            override fun createFromParcel(source: Parcel): CommentInfo = CommentInfo(
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readInt(),
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readInt(),
                source.readInt(),
                mutableListOf<CommentInfo>().apply {
                    // Reads the count written before the replies and recurses once per reply, so
                    // replies nested at any depth are rebuilt.
                    repeat(source.readInt()) {
                        add(CREATOR.createFromParcel(source))
                    }
                },
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt() != 0,
                source.readString()!!,
                source.readString()!!,
                source.readInt(),
                source.readInt() != 0,
                source.readInt() != 0,
                source.readInt() != 0,
                source.readInt() != 0,
            )

            override fun newArray(size: Int): Array<CommentInfo?> = arrayOfNulls(size)
        }
    }
}
