package com.ixletor.vstb7.player.info.playback

import android.os.Parcel
import android.os.Parcelable

/**
 * Contains the information from playback using the [Player].
 * @property bufferedRange the [BufferedRange] buffered by the player relative to current time.
 * @property decodedFrameRate the frame rate decoded by the player (frames per second)
 * @property displayedFrameRate the frame rate displayed by the player (frames per second)
 * @property droppedDecodedFrameCount the number of dropped frames after decoding (frames)
 * @property droppedDisplayableFrameCount the number of dropped frames prior to decoding (frames)
 * @property videoResolution the [VideoResolution] of the current program
 * @property audioDecoderInfo the audio [DecoderInfo] of the current program
 * @property videoDecoderInfo the video [DecoderInfo] of the current program
 * @property startupTimeMs the startup time when starting a new playback in ms.
 * @property timeWeightedIndicatedBitRate the time-weighted indicated bit-rate since the playback starts in ms.
 * @property stallRate the stall rate since the playback starts in ms per second ([0-1])
 * @property stallWaitRatio the wait time while player is stalled as a ratio of time elapsed since the start of the playback ([0-1])
 * @property totalStallTimeMs the total stall duration since the start of the playback in ms.
 * @property numberOfStalls the number of stalls the playback has experienced since the start of the playback
 * @property videoFrameProcessingOffsetAverage the average time to process all decoded video frames in ms.
 * @property droppedToKeyframeCount the number of frames dumped while dropping till the next key frame.
 * @property totalPlayTimeMs the total playing time since the start of the playback in ms.
 * @property totalPausedTimeMs the total pause duration since the start of the playback in ms.
 * @property totalWaitTimeMs the total waiting duration since the start of the playback in ms.
 * @property totalSeekTimeMs the total seeking duration since the start of the playback in ms.
 * @property programWatchedDurationMs the watched duration of the current program in ms.
 */
data class StreamInformation(
        val bufferedRange: BufferedRange = BufferedRange(),
        val decodedFrameRate: Int = -1,
        val displayedFrameRate: Int = -1,
        val droppedDecodedFrameCount: Int = 0,
        val droppedDisplayableFrameCount: Int = 0,
        val videoResolution: VideoResolution = VideoResolution(0, 0),
        val audioDecoderInfo: DecoderInfo = DecoderInfo("UNKNOWN", CodecType.UNKNOWN),
        val videoDecoderInfo: DecoderInfo = DecoderInfo("UNKNOWN", CodecType.UNKNOWN),
        val startupTimeMs: Long = -1,
        val timeWeightedIndicatedBitRate: Double = -1.0,
        val stallRate: Double = 0.0,
        val stallWaitRatio: Double = 0.0,
        val totalStallTimeMs: Long = -1,
        val numberOfStalls: Int = 0,
        val videoFrameProcessingOffsetAverage: Long = -1,
        val droppedToKeyframeCount: Int = -1,
        val totalPlayTimeMs: Long = -1,
        val totalPausedTimeMs: Long = -1,
        val totalWaitTimeMs: Long = -1,
        val totalSeekTimeMs: Long = -1,
        val programWatchedDurationMs: Long = -1
) : Parcelable {
    /**
     * Reads must follow writeToParcel exactly, field by field and with matching types. Reading a
     * Long where an Int was written shifts every later value without raising an error. The !!
     * turns a null nested object into a NullPointerException. writeToParcel never writes null
     * here, because these properties are non-nullable.
     */
    constructor(parcel: Parcel) : this(
            parcel.readParcelable(BufferedRange::class.java.classLoader)!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readParcelable(VideoResolution::class.java.classLoader)!!,
            parcel.readParcelable(DecoderInfo::class.java.classLoader)!!,
            parcel.readParcelable(DecoderInfo::class.java.classLoader)!!,
            parcel.readLong(),
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readLong(),
            parcel.readInt(),
            parcel.readLong(),
            parcel.readInt(),
            parcel.readLong(),
            parcel.readLong(),
            parcel.readLong(),
            parcel.readLong(),
            parcel.readLong()) {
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
        // The fields written here directly are primitives and nested parcelables, none of them a
        // file descriptor. For that reason no CONTENTS_FILE_DESCRIPTOR bit is set.
        return 0
    }

    /** @suppress */
    override fun toString(): String {
        // This replaces the data-class default and lists every property. The nested range,
        // resolution and decoder values appear through their own toString.
        return "StreamInformation(bufferedRange=$bufferedRange, decodedFrameRate=$decodedFrameRate, displayedFrameRate=$displayedFrameRate"
         .plus(", droppedDecodedFrameCount=$droppedDecodedFrameCount, droppedDisplayableFrameCount=$droppedDisplayableFrameCount, videoResolution=$videoResolution, audioDecoderInfo=$audioDecoderInfo, videoDecoderInfo=$videoDecoderInfo, startupTimeMs=$startupTimeMs")
         .plus(", timeWeightedIndicatedBitRate=$timeWeightedIndicatedBitRate, stallRate=$stallRate, stallWaitRatio=$stallWaitRatio, totalStallTimeMs=$totalStallTimeMs")
         .plus(", numberOfStalls=$numberOfStalls, videoFrameProcessingOffsetAverage=$videoFrameProcessingOffsetAverage, droppedToKeyframeCount=$droppedToKeyframeCount")
         .plus(", totalPlayTimeMs=$totalPlayTimeMs, totalPausedTimeMs=$totalPausedTimeMs, totalWaitTimeMs=$totalWaitTimeMs, totalSeekTimeMs=$totalSeekTimeMs")
         .plus(",programWatchedDurationMs=$programWatchedDurationMs")
         .plus(")")
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param parcel The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     * May be 0 or [PARCELABLE_WRITE_RETURN_VALUE].
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This write order and these types define the parcel layout. A new property must be
        // written and read at the same position on both sides. The startup, stall-time,
        // processing-offset and play, pause, wait, seek and watched-duration values are Longs, and
        // the bit rate, stall rate and stall ratio are Doubles. numberOfStalls and
        // droppedToKeyframeCount are Ints placed among those wider fields, so each must keep its
        // writeInt/readInt pairing.
        parcel.writeParcelable(bufferedRange, flags)
        parcel.writeInt(decodedFrameRate)
        parcel.writeInt(displayedFrameRate)
        parcel.writeInt(droppedDecodedFrameCount)
        parcel.writeInt(droppedDisplayableFrameCount)
        parcel.writeParcelable(videoResolution, flags)
        parcel.writeParcelable(audioDecoderInfo, flags)
        parcel.writeParcelable(videoDecoderInfo, flags)
        parcel.writeLong(startupTimeMs)
        parcel.writeDouble(timeWeightedIndicatedBitRate)
        parcel.writeDouble(stallRate)
        parcel.writeDouble(stallWaitRatio)
        parcel.writeLong(totalStallTimeMs)
        parcel.writeInt(numberOfStalls)
        parcel.writeLong(videoFrameProcessingOffsetAverage)
        parcel.writeInt(droppedToKeyframeCount)
        parcel.writeLong(totalPlayTimeMs)
        parcel.writeLong(totalPausedTimeMs)
        parcel.writeLong(totalWaitTimeMs)
        parcel.writeLong(totalSeekTimeMs)
        parcel.writeLong(programWatchedDurationMs)
    }

    /**
     * The companion is named CREATOR so Kotlin emits a static CREATOR field on the class. Android
     * looks up that field by name when it rebuilds the object from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<StreamInformation> {
        override fun createFromParcel(parcel: Parcel): StreamInformation {
            return StreamInformation(parcel)
        }

        /**
         * All slots start as null and are filled after the array is created.
         */
        override fun newArray(size: Int): Array<StreamInformation?> {
            return arrayOfNulls(size)
        }
    }
}
