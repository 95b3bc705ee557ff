/*
 * Maximum decoder width and height in pixels, -1 when unknown.
 */
package com.ixletor.vstb7.performance

data class DisplayPixelSize(
    val width: Int = -1,
    val height: Int = -1,
)
