/*
 * Holds the fields describing one sound, with creation and update times kept both as strings and
 * as Long timestamps.
 */
package com.miriria.domain.entities.soundDetail

import androidx.annotation.Keep

@Keep
data class SoundDetailItem(
    val soundId: String,
    val title: String,
    val name: String,
    val duration: String,
    val artist: String,
    val language: String,
    val type: String,
    val description: String,
    val status: String,
    val thumbnail: String,
    val soundUrl: String,
    val createdAt: String,
    val updatedAt: String,
    val createdTimestamp: Long,
    val updatedTimestamp: Long,
    val projectId: String,
    val businessId: String
    )
