/*
 * Labels where an ad break sits relative to the content and crosses process boundaries as a single
 * int. The constant's ordinal is written, and reading maps it back by position in values().
 */
package com.ixletor.vstb7.player.ad

import android.os.Parcel
import android.os.Parcelable

/**
 * Content position reference for ad schedule and ad rules information.
 */
enum class AdContentTimePosition : Parcelable {
    PREROLL,
    MIDROLL,
    POSTROLL,
    UNKNOWN;

    override fun describeContents(): Int  = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(ordinal)
    }

    companion object CREATOR : Parcelable.Creator<AdContentTimePosition> {
        override fun createFromParcel(parcel: Parcel): AdContentTimePosition {
            val index = parcel.readInt()
            // An index outside 0..3 throws here. Adding or reordering constants changes what an
            // already-written int decodes to.
            return values()[index]
        }

        override fun newArray(size: Int): Array<AdContentTimePosition?> {
            return arrayOfNulls(size)
        }
    }

}
