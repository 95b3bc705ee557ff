/*
 * Progress of an ad break, written to and read from a Parcel; the Parcel constructor and
 * writeToParcel must keep the same field order.
 */
package com.ixletor.vstb7.player.ad

import android.os.Parcel
import android.os.Parcelable

/**
 * Progress of the playing ad and its ad break.
 */
data class AdProgressInfo(
    val adBreakDurationMs: Long,
    val numberOfAds: Int,
    val currentAdPosition: Int,
    val currentAdDurationMs: Long,
    val currentAdProgressMs: Long
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readLong(),
        parcel.readLong()
    )

    override fun describeContents(): Int = 0

    /**
     * The order is long, int, int, long, long, which is how the Parcel constructor reads it back;
     * a new field has to go in at the same place in both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(adBreakDurationMs)
        parcel.writeInt(numberOfAds)
        parcel.writeInt(currentAdPosition)
        parcel.writeLong(currentAdDurationMs)
        parcel.writeLong(currentAdProgressMs)
    }

    companion object CREATOR : Parcelable.Creator<AdProgressInfo> {
        override fun createFromParcel(parcel: Parcel): AdProgressInfo = AdProgressInfo(parcel)

        override fun newArray(size: Int): Array<AdProgressInfo?> = arrayOfNulls(size)
    }
}
