/*
 * Holds a media item's type, source URLs, uploaded URL, upload flag, duration and width and
 * height, and is Parcelable so it can be passed between Android components; writeToParcel writes
 * the seven fields in declaration order and createFromParcel reads them back in that same order.
 */
package com.miriria.domain.entities.feed

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class ContentUrl(
    val type: String,
    val urls: List<String> = listOf(),
    var uploadedUrl: String = "",
    var isSuccessFullyUploaded: Boolean = false,
    var duration: Long = 0,
    var width: Int = 0,
    var height: Int = 0
) : Parcelable {

    /**
     * The write order here must match the argument order in createFromParcel, since swapping two
     * writes of the same type would silently swap their values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeStringList(urls)
        parcel.writeString(uploadedUrl)
        // Parcel has no boolean write here, so true is stored as 1 and false as 0; reading treats
        // any nonzero int as true.
        parcel.writeInt(if (isSuccessFullyUploaded) 1 else 0)
        parcel.writeLong(duration)
        parcel.writeInt(width)
        parcel.writeInt(height)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ContentUrl> {
        override fun createFromParcel(parcel: Parcel): ContentUrl {
            return ContentUrl(
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ContentUrl?> {
            return arrayOfNulls(size)
        }
    }
}
