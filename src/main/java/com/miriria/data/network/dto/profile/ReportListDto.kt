/*
 * Holds three nullable lists of report option strings, read from JSON keys "comment", "user" and
 * "video", each defaulting to empty.
 */
package com.miriria.data.network.dto.profile

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ReportListDto(
    @SerializedName("comment") val commentReportsOption: List<String>? = emptyList(),
    @SerializedName("user") val userReportsOption: List<String>? = emptyList(),
    @SerializedName("video") val videoReportsOption: List<String>? = emptyList()
)
