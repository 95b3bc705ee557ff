package com.ixletor.vstb7.player.ad

import android.os.Parcel
import android.os.Parcelable

/**
 * Contains info about an ad break.
 */
data class AdBreakInfo(

    /**
     * The ad break identifier.
     */
    val adBreakID: String,

    /**
     * The position of the ad break.
     */
    val contentTimePosition: AdContentTimePosition,

    /**
     * The position of the currently playing ad in the ad break.
     */
    val adSequencePosition: Int,

    /**
     * The ad break start time offset in ms, or -1 if not available.
     */
    val adBreakStartTimeOffsetMs: Double = -1.0,

    /**
     * The remaining time in the ad break in ms or -1 if not available.
     */
    val remainingTimeMs: Double = -1.0,

    /**
     * The total duration of the ad break in ms or -1 if not available.
     */
    val durationMs: Double = -1.0,

    /**
     * Total count of ads in this ads break.
     */
    val totalAds: Int,

    /**
     * Index of this ad break in the sequence of ad breaks within all the playback
     * session, or Integer.MIN_VALUE if this info is not available.
     */
    val adBreakIndex: Int = Int.MIN_VALUE,

) : Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them; a null string or position
     * throws NullPointerException here rather than producing a partial object.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readParcelable(AdContentTimePosition::class.java.classLoader)!!,
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readInt(),
        parcel.readInt()
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order must stay in step with the Parcel constructor, since parcels carry no field
     * names.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(adBreakID)
            writeParcelable(contentTimePosition, flags)
            writeInt(adSequencePosition)
            writeDouble(adBreakStartTimeOffsetMs)
            writeDouble(remainingTimeMs)
            writeDouble(durationMs)
            writeInt(totalAds)
            writeInt(adBreakIndex)
        }
    }

    /**
     * Android finds this creator through the static CREATOR field when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<AdBreakInfo> {
        override fun createFromParcel(parcel: Parcel): AdBreakInfo {
            return AdBreakInfo(parcel)
        }

        override fun newArray(size: Int): Array<AdBreakInfo?> {
            return arrayOfNulls(size)
        }
    }

}
