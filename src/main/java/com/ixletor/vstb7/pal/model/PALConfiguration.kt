/*
 * Groups immutable player and ad settings in a data class, so equality, hashing and copy work
 * field by field.
 */
package com.ixletor.vstb7.pal.model

import java.net.URL

/**
 * Nullable fields default to null to mean unset; the six fields without defaults must be passed by
 * every caller.
 */
data class PALConfiguration(
    val willAdAutoPlay: Boolean? = null,
    val willAdPlayMuted: Boolean? = null,
    val continuousPlayback: Boolean? = null,
    val descriptionUrl: URL,
    val iconsSupported: Boolean = false,
    val nonceLengthLimit: Int? = null,
    val omidPartnerName: String,
    val omidPartnerVersion: String,
    val omidVersion: String,
    val playerType: String = "QP Player",
    val playerVersion: String,
    val ppid: String,
    val videoHeight: Int? = null,
    val videoWidth: Int? = null,
)
