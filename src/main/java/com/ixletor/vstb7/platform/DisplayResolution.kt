/*
 * Lists display resolutions with their pixel sizes. Moshi reads and writes the @Json names, such
 * as 2K for TWO_K, rather than the constant names.
 */
package com.ixletor.vstb7.platform

import com.squareup.moshi.Json

/**
 * Known device supported display resolution strings.
 */
enum class DisplayResolution: VideoResolutionFormats {
	@Json(name = "HD")
	HD {
		// The custom getter builds a new DisplayPixelSize on each read; comparisons still match
		// because it is a data class.
		override val pixels get() = DisplayPixelSize(width = 1280, height = 720)
	},

	@Json(name = "FHD")
	FHD {
		override val pixels get() = DisplayPixelSize(width = 1920, height = 1080)
	},

	@Json(name = "2K")
	TWO_K {
		override val pixels get() = DisplayPixelSize(width = 2048, height = 1080)
	},

	@Json(name = "QHD")
	QHD {
		override val pixels get() = DisplayPixelSize(width = 2560, height = 1440)
	},

	@Json(name = "4K")
	FOUR_K {
		override val pixels get() = DisplayPixelSize(width = 3840, height = 2160)
	},

	@Json(name = "8K")
	EIGHT_K {
		override val pixels get() = DisplayPixelSize(width = 7680, height = 4320)
	};
}
