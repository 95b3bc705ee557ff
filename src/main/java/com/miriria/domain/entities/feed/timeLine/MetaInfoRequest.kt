/*
 * Request that names a type and an optional list of ids; type can be reassigned after
 * construction.
 */
package com.miriria.domain.entities.feed.timeLine

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

@Keep
data class MetaInfoRequest(
    @SerializedName("type")
    var type: String,
    @SerializedName("ids")
    val ids: ArrayList<String>?
)
