/*
 * Holds a single flag saying whether the checked video counts as reposted.
 */
package com.miriria.domain.entities.creator.upload

import androidx.annotation.Keep

@Keep
data class CheckRepostVideoInfo(val reposted: Boolean)
