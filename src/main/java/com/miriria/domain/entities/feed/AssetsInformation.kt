/*
 * Holds one asset's name, prices, image, discount dates, call to action and link, and lets
 * instances move between Android components as a Parcelable. The secondary constructor reads
 * values in exactly the order writeToParcel writes them, and CREATOR rebuilds instances through
 * that constructor.
 */
package com.miriria.domain.entities.feed

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class AssetsInformation(
    var id: String?,
    var assetName: String?,
    var discountPrice: Double?,
    var imageUrl: String?,
    var discountEndDate: String?,
    var discountStartDate: String?,
    var callToAction: String?,
    var mrp: Double?,
    var shoppableLink: String?,
    var currencySymbol: String?
) : Parcelable {
    /**
     * Reads must match the write order field for field, or strings and doubles land in the wrong
     * properties.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readDouble(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readDouble(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(assetName)
        // A null price is written as 0.0, so after a round trip it reads back as 0.0 rather than
        // null.
        parcel.writeDouble(discountPrice ?: 0.0)
        parcel.writeString(imageUrl)
        parcel.writeString(discountEndDate)
        parcel.writeString(discountStartDate)
        parcel.writeString(callToAction)
        parcel.writeDouble(mrp ?: 0.0)
        parcel.writeString(shoppableLink)
        parcel.writeString(currencySymbol)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AssetsInformation> {
        override fun createFromParcel(parcel: Parcel): AssetsInformation {
            return AssetsInformation(parcel)
        }

        override fun newArray(size: Int): Array<AssetsInformation?> {
            return arrayOfNulls(size)
        }
    }
}
