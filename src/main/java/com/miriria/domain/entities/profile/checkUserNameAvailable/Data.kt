/*
 * Holds an optional availability flag that defaults to null when not supplied.
 */
package com.miriria.domain.entities.profile.checkUserNameAvailable

import androidx.annotation.Keep

@Keep
data class Data(
    val available: Boolean? = null
)
