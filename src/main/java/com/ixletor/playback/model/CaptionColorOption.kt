/*
 * One caption color choice: an id with background and font color strings.
 */
package com.ixletor.playback.model

data class CaptionColorOption (
    val id: Int,
    val backgroundColor: String,
    val fontColor: String
)
