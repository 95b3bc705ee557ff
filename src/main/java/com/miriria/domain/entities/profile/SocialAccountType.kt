/*
 * Maps each social account kind to its lowercase string in accountType.
 */
package com.miriria.domain.entities.profile

import androidx.annotation.Keep

@Keep
 enum class SocialAccountType(val accountType: String) {
    INSTAGRAM("instagram"),
    FACEBOOK("facebook"),
    GOOGLE("google"),
    OTHER("other")
}
