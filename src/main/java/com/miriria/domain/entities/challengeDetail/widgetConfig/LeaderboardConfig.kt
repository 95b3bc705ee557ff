package com.miriria.domain.entities.challengeDetail.widgetConfig

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class LeaderboardConfig(
    var rankEvent: String?=null,

    var rewardToggle: String?=null,

    var winnerAnnouncement: String?=null,

    var miriRiaReward: Boolean?=null,

    ):Parcelable{

    /**
     * Write order must match createFromParcel: three strings, then the miriRiaReward ints.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(rankEvent)
        parcel.writeString(rewardToggle)
        parcel.writeString(winnerAnnouncement)
        // Nullable Boolean: a presence flag is written before the value
        miriRiaReward?.let { parcel.writeInt(1) }
        // When miriRiaReward is null only this 0 is written, which the reader takes as null;
        // otherwise a 1 precedes the value.
        parcel.writeInt(if (miriRiaReward == true) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LeaderboardConfig> {
        override fun createFromParcel(parcel: Parcel): LeaderboardConfig {
            return LeaderboardConfig(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else {parcel.readInt() != 0}
            )
        }

        override fun newArray(size: Int): Array<LeaderboardConfig?> {
            return arrayOfNulls(size)
        }
    }


}
