/*
 * Holds one sound's metadata, from artist and media links to project and business ids and times,
 * every field a non-null string.
 */
package com.miriria.domain.entities.discover.sounds

import androidx.annotation.Keep

@Keep
data class DiscoverSoundsItem(
    val thumbnail: String,
    val artist: String,
    val businessId: String,
    val description: String,
    val language: String,
    val title: String,
    val soundId: String,
    val duration: String,
    val createdAt: String,
    val name: String,
    val projectId: String,
    val soundUrl: String,
    val status: String,
    val updatedAt: String
)
