/*
 * A sticker's id, name, cover image and default flag; isDownloaded is mutable and starts false.
 */
package com.miriria.domain.entities.creator.clipart

import androidx.annotation.Keep

@Keep
data class Stickers(
    val coverImage: String,
    val default: Boolean,
    val stickerId: String,
    val stickerName: String,
    var isDownloaded: Boolean = false
)
