/*
 * The creator's parcelable form. writeToParcel writes the seven fields in declaration order, and
 * createFromParcel reads them back in that order. A string that reads back as null becomes empty.
 */
package com.miriria.domain.entities.feed

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * The creator of a video (or a user tagged in it), as the feed and notification mappers build it.
 */
@Keep
data class UserInfo(
    val email: String = "",
    val followersCount: Int = 0,
    val fullName: String = "",
    val profilePicUrl: String = "",
    val userId: String = "",
    val userName: String = "",
    val isVerified: Boolean = false,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(email)
        parcel.writeInt(followersCount)
        parcel.writeString(fullName)
        parcel.writeString(profilePicUrl)
        parcel.writeString(userId)
        parcel.writeString(userName)
        // isVerified is sent as an Int, 1 for true and 0 for false. On the reading side, any
        // non-zero value counts as true.
        parcel.writeInt(if (isVerified) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<UserInfo> {
        /**
         * Each read matches a write in writeToParcel by position, so the field order here and
         * there must stay the same. Changing one without the other mixes the values up.
         */
        override fun createFromParcel(parcel: Parcel): UserInfo = UserInfo(
            parcel.readString().orEmpty(),
            parcel.readInt(),
            parcel.readString().orEmpty(),
            parcel.readString().orEmpty(),
            parcel.readString().orEmpty(),
            parcel.readString().orEmpty(),
            parcel.readInt() != 0,
        )

        override fun newArray(size: Int): Array<UserInfo?> = arrayOfNulls(size)
    }
}
