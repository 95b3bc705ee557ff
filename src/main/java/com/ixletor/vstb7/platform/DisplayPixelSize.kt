/*
 * Pairs a pixel width and height, each defaulting to -1 when omitted.
 */
package com.ixletor.vstb7.platform

data class DisplayPixelSize(val width: Int = -1, val height: Int = -1)
