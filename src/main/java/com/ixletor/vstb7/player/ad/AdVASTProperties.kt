/*
 * VAST properties of an ad, flattened into a Parcel as twelve nullable strings in declaration
 * order, then the companion-ad count, then each companion ad's URL and target API. The Parcel
 * constructor reads them back in exactly that order.
 */
package com.ixletor.vstb7.player.ad

import android.os.Parcel
import android.os.Parcelable

/**
 * The VAST properties of an ad.
 */
data class AdVASTProperties(
    val adSystem: String? = null,
    val adTitle: String? = null,
    val adId: String? = null,
    val adServingId: String? = null,
    val advertiser: String? = null,
    val category: String? = null,
    val creativeId: String? = null,
    val creativeAdId: String? = null,
    val description: String? = null,
    val expires: String? = null,
    val pricing: String? = null,
    val survey: String? = null,
    val companionAds: List<CompanionAd> = emptyList(),
) : Parcelable {

    /**
     * Kotlin evaluates the arguments left to right, so the reads follow the write order; List(n)
     * runs its lambda n times, and each run reads a URL and then a target API.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        List(parcel.readInt()) { CompanionAd(parcel.readString()!!, parcel.readString()!!) }
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // The list fixes the write order, which must match the twelve readString calls above;
            // null values are written as null strings.
            listOf(adSystem, adTitle, adId, adServingId, advertiser, category, creativeId, creativeAdId,
                description, expires, pricing, survey).forEach { writeString(it) }
            // The count comes first so the reader knows how many pairs follow: two companion ads
            // give an int 2 and then four strings.
            writeInt(companionAds.size)
            companionAds.forEach {
                writeString(it.companionAdURL)
                writeString(it.targetAPI)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<AdVASTProperties> {
        override fun createFromParcel(parcel: Parcel): AdVASTProperties = AdVASTProperties(parcel)

        override fun newArray(size: Int): Array<AdVASTProperties?> = arrayOfNulls(size)
    }
}
