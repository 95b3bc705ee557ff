/*
 * Describes one setting as a position, a screen name and an enable flag; none of them has a
 * default.
 */
package com.miriria.domain.entities.feed.config

import androidx.annotation.Keep

@Keep
data class ConfigurationSetting(
    val position: Int,
    val screen: String,
    val enable: Boolean,
)
