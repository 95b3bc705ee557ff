/*
 * Carries one enabled flag that can be passed between Android components as a Parcelable.
 */
package com.miriria.domain.entities.feed.config

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class VerifiedProfiles(
    val enabled: Boolean = false
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag is stored as an int: 1 for true, 0 for false.
        parcel.writeInt(if (enabled) 1 else 0)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<VerifiedProfiles> {
        /**
         * Any nonzero int reads back as true, so a written flag round-trips unchanged.
         */
        override fun createFromParcel(parcel: Parcel) = VerifiedProfiles(parcel.readInt() != 0)
        override fun newArray(size: Int) = arrayOfNulls<VerifiedProfiles>(size)
    }
}
