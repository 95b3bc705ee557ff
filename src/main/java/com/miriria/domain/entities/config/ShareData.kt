/*
 * Holds mutable text fields describing shared content and the profile of its owner.
 */
package com.miriria.domain.entities.config

import androidx.annotation.Keep

@Keep
data class ShareData(
    var title: String,
    var description: String,
    var deeplink: String,
    var thumbnail: String,
    var userName: String,
    var fullName: String,
    var profileImage: String,
)
