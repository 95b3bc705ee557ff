package com.ixletor.vstb7.platform

/**
 * A video/display resolution format and its size in pixels.
 */
interface VideoResolutionFormats {
	val pixels: DisplayPixelSize
}
