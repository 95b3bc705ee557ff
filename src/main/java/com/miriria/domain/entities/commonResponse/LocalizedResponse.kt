/*
 * Holds one text in English, Arabic and French, and makes it Parcelable by writing the three
 * strings and reading them back in the same fixed order.
 */
package com.miriria.domain.entities.commonResponse

import android.os.Parcel
import android.os.Parcelable

data class LocalizedResponse(
    val english: String = "",
    val arabic: String = "",
    val french: String = "",
) : Parcelable {

    /**
     * The order must match createFromParcel, which reads the strings back by position, so English
     * is read first.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(english)
        parcel.writeString(arabic)
        parcel.writeString(french)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LocalizedResponse> {
        /**
         * A null read back becomes an empty string, matching the constructor defaults.
         */
        override fun createFromParcel(parcel: Parcel): LocalizedResponse {
            return LocalizedResponse(
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: ""
            )
        }

        override fun newArray(size: Int): Array<LocalizedResponse?> {
            return arrayOfNulls(size)
        }
    }
}
