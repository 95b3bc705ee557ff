/*
 * Stores a draft video's details and makes them Parcelable so they can travel through an Android
 * Parcel. The parcel constructor must read fields in exactly the order writeToParcel writes them:
 * one Int id, then nine strings.
 */
package com.miriria.domain.entities.database

import android.os.Parcel
import android.os.Parcelable

data class DraftVideo(


	var id: Int,

	var contentUrl: String,

	var title: String,

	var description: String,

	var hashTag: String,

	var categoryId: String,

	var taggedUser: String?,

	var hashtagArray: String?,

	var videoSource: String?,


	var categoryName: String,

) : Parcelable {
	/**
	 * Only taggedUser, hashtagArray and videoSource may be read back as null; a null for any other
	 * string throws NullPointerException.
	 */
	constructor(parcel: Parcel) : this(
		parcel.readInt(),
		parcel.readString()!!,
		parcel.readString()!!,
		parcel.readString()!!,
		parcel.readString()!!,
		parcel.readString()!!,
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString()!!
	) {
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeInt(id)
		parcel.writeString(contentUrl)
		parcel.writeString(title)
		parcel.writeString(description)
		parcel.writeString(hashTag)
		parcel.writeString(categoryId)
		parcel.writeString(taggedUser)
		parcel.writeString(hashtagArray)
		parcel.writeString(videoSource)
		parcel.writeString(categoryName)
	}

	override fun describeContents(): Int {
		return 0
	}

	/**
	 * Named CREATOR so Android's Parcelable machinery finds it; newArray returns an all-null array
	 * for the caller to fill.
	 */
	companion object CREATOR : Parcelable.Creator<DraftVideo> {
		override fun createFromParcel(parcel: Parcel): DraftVideo {
			return DraftVideo(parcel)
		}

		override fun newArray(size: Int): Array<DraftVideo?> {
			return arrayOfNulls(size)
		}
	}
}
