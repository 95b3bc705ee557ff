/*
 * Holds two independent flags, one for account creation and one for community access.
 */
package com.miriria.domain.entities.validationEmail

import androidx.annotation.Keep

@Keep
data class ValidationEmailResult(
    val accountCreated: Boolean,
    val communityAccess: Boolean
)
