/*
 * Carries only a media type and its URL list and is Parcelable: writeToParcel writes the type and
 * then the list, and createFromParcel reads them back in that order, so an empty list comes back
 * as an empty list.
 */
package com.miriria.domain.entities.feed

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class ContentUrlPram(
    val type: String,
    val urls: List<String> = listOf()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeStringList(urls)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ContentUrlPram> {
        override fun createFromParcel(parcel: Parcel): ContentUrlPram {
            return ContentUrlPram(
                parcel.readString()!!,
                parcel.createStringArrayList()!!
            )
        }

        override fun newArray(size: Int): Array<ContentUrlPram?> {
            return arrayOfNulls(size)
        }
    }
}
