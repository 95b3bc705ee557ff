/*
 * Carries a user's profile fields between components as a Parcelable of eight nullable strings.
 * writeToParcel and the parcel constructor must keep the same field order, since strings are read
 * back by position; CREATOR lets Android rebuild instances.
 */
package com.miriria.profile.viewstate

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class UserDetailParcelable(

    var fullName: String? = null,

    var userId: String? = null,

    var description: String? = null,

    var profileImageUrl: String? = null,

    var userName: String? = null,

    var businessId: String? = null,

    var email: String? = null,

    var planType: String? = null

) : Parcelable {

    /**
     * Reads in the order fullName, userId, description, profileImageUrl, userName, businessId,
     * email, planType, matching writeToParcel; a null string round-trips as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        // Only fullName, description, userName and profileImageUrl are compared; userId,
        // businessId, email and planType are ignored.
        return other != null && other is UserDetailParcelable && this.fullName == other.fullName && this.description == other.description && this.userName == other.userName && this.profileImageUrl == other.profileImageUrl
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fullName)
        parcel.writeString(userId)
        parcel.writeString(description)
        parcel.writeString(profileImageUrl)
        parcel.writeString(userName)
        parcel.writeString(businessId)
        parcel.writeString(email)
        parcel.writeString(planType)
    }

    class UserDetailCreator : Parcelable.Creator<UserDetailParcelable> {
        override fun createFromParcel(parcel: Parcel): UserDetailParcelable {
            return UserDetailParcelable(parcel)
        }

        /**
         * Used when Android builds an array of these; every slot starts null.
         */
        override fun newArray(size: Int): Array<UserDetailParcelable?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: UserDetailCreator = UserDetailCreator()
    }
}
