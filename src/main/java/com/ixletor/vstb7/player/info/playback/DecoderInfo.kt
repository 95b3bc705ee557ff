/*
 * Name and kind of a decoder, written to a Parcel as two strings, with the kind stored by its enum
 * name.
 */
package com.ixletor.vstb7.player.info.playback

import android.os.Parcel
import android.os.Parcelable

/**
 * The decoder in use and its kind.
 */
data class DecoderInfo(
    val codecName: String,
    val codecType: CodecType
) : Parcelable {

    /**
     * Reads in write order. valueOf throws IllegalArgumentException if the stored name is not a
     * CodecType constant, and !! throws on a null string.
     */
    constructor(parcel: Parcel) : this(parcel.readString()!!, CodecType.valueOf(parcel.readString()!!))

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(codecName)
        parcel.writeString(codecType.name)
    }

    companion object CREATOR : Parcelable.Creator<DecoderInfo> {
        override fun createFromParcel(parcel: Parcel): DecoderInfo = DecoderInfo(parcel)

        override fun newArray(size: Int): Array<DecoderInfo?> = arrayOfNulls(size)
    }
}
