/*
 * One caption size choice: an id, a string value and a numeric font size.
 */
package com.ixletor.playback.model

data class CaptionTextSizeOption (
    val id: Int,
    val value: String,
    val fontSize: Float,
)
