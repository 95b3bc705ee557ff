/*
 * A shoppable product in parcelable form. writeToParcel writes its nine fields in declaration
 * order, and CREATOR.createFromParcel reads them back in that same order. Any change to one list
 * must be made to the other. Strings that read back as null become empty, so every field is
 * non-null after a round trip.
 */
package com.miriria.domain.entities.feed

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * A shoppable product shown with a video, as the feed and notification mappers build it.
 */
@Keep
data class Product(
    val name: String = "",
    val price: Int = 0,
    val imageURL: String = "",
    val shoppableLink: String = "",
    val discountPrice: Int = 0,
    val discountStartDate: Long = 0L,
    val discountEndDate: Long = 0L,
    val id: String = "",
    val callToAction: String = "",
) : Parcelable {
    // The screens read the fields under the DTO's names.
    val productName: String get() = name
    val mrp: Int get() = price
    val imageUrl: String get() = imageURL

    /**
     * These writes are the wire format: name, price as an Int, two strings, the discount price as
     * an Int, then both discount times as Longs, then id and call to action. Moving any line
     * shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(price)
        parcel.writeString(imageURL)
        parcel.writeString(shoppableLink)
        parcel.writeInt(discountPrice)
        parcel.writeLong(discountStartDate)
        parcel.writeLong(discountEndDate)
        parcel.writeString(id)
        parcel.writeString(callToAction)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Product> {
        /**
         * Each read takes its value by position from the matching write, and orEmpty turns a null
         * string into an empty one.
         */
        override fun createFromParcel(parcel: Parcel): Product = Product(
            parcel.readString().orEmpty(),
            parcel.readInt(),
            parcel.readString().orEmpty(),
            parcel.readString().orEmpty(),
            parcel.readInt(),
            parcel.readLong(),
            parcel.readLong(),
            parcel.readString().orEmpty(),
            parcel.readString().orEmpty(),
        )

        override fun newArray(size: Int): Array<Product?> = arrayOfNulls(size)
    }
}
