package com.ixletor.vstb7.player.ad

import android.os.Parcel
import android.os.Parcelable

/**
 * Contains info about an ad.
 *
 * @property adID the ad identifier.
 * @property sequence the position of the ad in its ad break.
 * @property adStartTimeOffsetMs the ad start time offset in ms, or -1 if not available.
 * @property durationMs the ad duration in ms.
 * @property remainingTimeMs the remaining time of the ad in ms, or -1 if not available.
 * @property isSkippable whether the ad can be skipped.
 * @property skipOffsetMs the offset in ms after which the ad can be skipped.
 * @property isFiller whether the ad is a filler.
 * @property adBreakInfo the ad break the ad belongs to.
 * @property adVastProperties the VAST properties of the ad.
 */
data class AdInfo(
    val adID: String,
    val sequence: Int,
    val adStartTimeOffsetMs: Double,
    val durationMs: Double,
    val remainingTimeMs: Double,
    val isSkippable: Boolean,
    val skipOffsetMs: Double?,
    val isFiller: Boolean = false,
    val adBreakInfo: AdBreakInfo? = null,
    val adVastProperties: AdVASTProperties? = null,
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readInt() != 0,
        parcel.readValue(Double::class.java.classLoader) as Double?,
        parcel.readInt() != 0,
        parcel.readParcelable(AdBreakInfo::class.java.classLoader),
        parcel.readParcelable(AdVASTProperties::class.java.classLoader)
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(adID)
            writeInt(sequence)
            writeDouble(adStartTimeOffsetMs)
            writeDouble(durationMs)
            writeDouble(remainingTimeMs)
            writeInt(if (isSkippable) 1 else 0)
            writeValue(skipOffsetMs)
            writeInt(if (isFiller) 1 else 0)
            writeParcelable(adBreakInfo, flags)
            writeParcelable(adVastProperties, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<AdInfo> {
        override fun createFromParcel(parcel: Parcel): AdInfo = AdInfo(parcel)

        override fun newArray(size: Int): Array<AdInfo?> = arrayOfNulls(size)
    }
}
