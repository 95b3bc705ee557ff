/*
 * Groups three lists of report option strings: for comments, users and videos.
 */
package com.miriria.domain.entities.profile.checkUserNameAvailable

import androidx.annotation.Keep

@Keep
data class ReportsOptionsData(
    val commentReportsOption: List<String>,
    val userReportsOption: List<String>,
    val videoReportsOption: List<String>
)
