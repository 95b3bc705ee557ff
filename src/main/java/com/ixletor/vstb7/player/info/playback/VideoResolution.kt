package com.ixletor.vstb7.player.info.playback

import android.os.Parcel
import android.os.Parcelable

/**
 * Contains information about the video resolution of the current program
 * @property width the output width of the video (absolute pixel value)
 * @property height the output height of the video (absolute pixel value)
 */
data class VideoResolution(
        val width: Int = 0, // in absolute pixel value
        val height: Int = 0 // in absolute pixel value
) : Parcelable {
    /**
     * Reads width and then height, mirroring writeToParcel. Swapping the order on only one side
     * transposes the dimensions without any error.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt()) {
    }

    /**
     * Describes the kinds of special objects contained in this Parcelable
     * instance's marshaled representation. For example, if the object will
     * include a file descriptor in the output of [writeToParcel],
     * the return value of this method must include the
     * [CONTENTS_FILE_DESCRIPTOR] bit.
     *
     * @return a bitmask indicating the set of special object types marshaled
     * by this Parcelable object instance.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param parcel The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     * May be 0 or [PARCELABLE_WRITE_RETURN_VALUE].
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes two Ints, 8 bytes in total. The default 0 x 0 resolution round-trips unchanged.
        parcel.writeInt(width)
        parcel.writeInt(height)
    }

    /**
     * Named CREATOR so Kotlin emits the static field that Android's Parcelable lookup requires.
     */
    companion object CREATOR : Parcelable.Creator<VideoResolution> {
        override fun createFromParcel(parcel: Parcel): VideoResolution {
            return VideoResolution(parcel)
        }

        override fun newArray(size: Int): Array<VideoResolution?> {
            return arrayOfNulls(size)
        }
    }
}
