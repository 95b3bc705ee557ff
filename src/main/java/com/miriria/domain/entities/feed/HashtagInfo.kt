/*
 * Describes a hashtag by id, an integer isChallenge value, a title and a video count that defaults
 * to 0. It is Parcelable: writeToParcel writes the four fields in declaration order, and
 * createFromParcel reads them back in that same order.
 */
package com.miriria.domain.entities.feed

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class HashtagInfo(
    val hashtagId: String,
    val isChallenge: Int,
    val title: String,
    val videoCount: Int = 0
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(hashtagId)
        // isChallenge stays a raw Int on both sides, so any value, not only 0 or 1, comes back
        // unchanged.
        parcel.writeInt(isChallenge)
        parcel.writeString(title)
        parcel.writeInt(videoCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HashtagInfo> {
        override fun createFromParcel(parcel: Parcel): HashtagInfo {
            return HashtagInfo(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<HashtagInfo?> {
            return arrayOfNulls(size)
        }
    }

}
