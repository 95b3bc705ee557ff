package com.ixletor.vstb7.player.info.playback

import android.os.Parcel
import android.os.Parcelable

/**
 * The buffered part of the stream: where it starts and how long it is, in ms.
 */
data class BufferedRange(
    val start: Long = 0L,
    val duration: Long = 0L
) : Parcelable {

    constructor(parcel: Parcel) : this(parcel.readLong(), parcel.readLong())

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(start)
        parcel.writeLong(duration)
    }

    companion object CREATOR : Parcelable.Creator<BufferedRange> {
        override fun createFromParcel(parcel: Parcel): BufferedRange = BufferedRange(parcel)

        override fun newArray(size: Int): Array<BufferedRange?> = arrayOfNulls(size)
    }
}
