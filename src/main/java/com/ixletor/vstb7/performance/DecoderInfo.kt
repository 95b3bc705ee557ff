/*
 * Pairs a decoder name and count with display dimensions; only dimensions are required.
 */
package com.ixletor.vstb7.performance

data class DecoderInfo(
    val name: String = "",
    val count: Int = 0,
    val displayDimensions: DisplayPixelSize
)
