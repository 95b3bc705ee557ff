/*
 * Carries a user's id, name, tab and follower counts between components as a Parcelable. The
 * secondary constructor reads fields in the same order writeToParcel writes them, and CREATOR is
 * the field Android looks up to rebuild instances.
 */
package com.miriria.profile.viewstate

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class FollowersFollowingDetail(

    var userId: String? = null,

    var tab: Int? = null,

    var userName: String? = null,

    var followers: Int? = null,

    var followings: Int? = null,

    ) : Parcelable {

    /**
     * A null tab or count is written as 0, so it comes back as 0 rather than null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt()
    )

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        // tab is not compared, so two details differing only in tab are equal.
        return other != null && other is FollowersFollowingDetail && this.userId == other.userId && this.userName == other.userName && this.followers == other.followers && this.followings == other.followings
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userId)
        parcel.writeInt(tab ?: 0)
        parcel.writeString(userName)
        parcel.writeInt(followers ?: 0)
        parcel.writeInt(followings ?: 0)
    }

    class FollowersDetailCreator : Parcelable.Creator<FollowersFollowingDetail> {
        override fun createFromParcel(parcel: Parcel): FollowersFollowingDetail {
            return FollowersFollowingDetail(parcel)
        }

        override fun newArray(size: Int): Array<FollowersFollowingDetail?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: FollowersDetailCreator = FollowersDetailCreator()
    }
}
