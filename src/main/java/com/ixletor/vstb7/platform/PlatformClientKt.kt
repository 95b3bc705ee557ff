/*
 * Derives the device's display band and device type from Android system services. Each display
 * mode is turned into landscape width and height and classified by walking the bands from 8K down
 * to HD, and the highest band among all modes wins. The 4K and 8K bands also require an HEVC
 * decoder. getApplicationContext supplies the context for the display and device-type lookups.
 */
@file:JvmName("PlatformClientKt")

package com.ixletor.vstb7.platform

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.media.MediaCodecList
import android.telephony.TelephonyManager
import android.view.Display
import androidx.core.hardware.display.DisplayManagerCompat
import androidx.core.view.DisplayCompat

private const val COMMA = ","
private const val BACKSLASH = "/"
const val SIZE_UNSET = -1

fun computeDeviceMaxSupportedDisplayResolution(): DisplayResolution {
    val context = getApplicationContext()
    val display =
        DisplayManagerCompat.getInstance(context).getDisplay(Display.DEFAULT_DISPLAY)

    // With no default display the list holds only HD, so the result is HD; an empty mode list
    // falls through to FHD.
    val supportedResolutions = display?.let { display ->
        DisplayCompat.getSupportedModes(context, display).map { mode ->
            val widthPixels: Int
            val heightPixels: Int

            // Puts the longer side into width so portrait and landscape modes compare alike; a
            // 1080x1920 mode becomes width 1920, height 1080.
            if (mode.getPhysicalHeight() < mode.getPhysicalWidth()) {
                widthPixels = mode.getPhysicalWidth()
                heightPixels = mode.getPhysicalHeight()
            } else {
                heightPixels = mode.getPhysicalWidth()
                widthPixels = mode.getPhysicalHeight()
            }
            /** Search Resolutions Descending Order **/
            filterSupportedDisplayResolution(
                DisplayPixelSize(
                    width = widthPixels,
                    height = heightPixels
                )
            )
        }
    } ?: listOf(DisplayResolution.HD)

    return findMaxSupportedDisplayResolution(supportedResolutions)
}

fun filterSupportedDisplayResolution(displayDimensions: DisplayPixelSize): DisplayResolution {
    // Order matters because range bounds are inclusive: a mode exactly at FOUR_K.pixels matches
    // the 4K range and the top of the QHD range. The 4K check runs first and claims it if HEVC
    // decoding exists; otherwise QHD does. Width and height must land in the same band, and a mode
    // outside every band, including one below HD, maps to FHD.
    return when {
        is8KSupported(displayDimensions) -> {
            DisplayResolution.EIGHT_K
        }
        is4KSupported(displayDimensions) -> {
            DisplayResolution.FOUR_K
        }
        isQHDSupported(displayDimensions) -> {
            DisplayResolution.QHD
        }
        is2KSupported(displayDimensions) -> {
            DisplayResolution.TWO_K
        }
        isFHDSupported(displayDimensions) -> {
            DisplayResolution.FHD
        }
        isHDSupported(displayDimensions) -> {
            DisplayResolution.HD
        }
        else -> {
            /** Falls back to FHD below HD **/
            DisplayResolution.FHD
        }
    }
}

/**
 * Searches supported display resolutions from Descending order and return the maximum available
 */
private fun findMaxSupportedDisplayResolution(displayResolutions: List<DisplayResolution>): DisplayResolution {
    // Picks the highest band present by testing from EIGHT_K down; an empty list reaches the FHD
    // branch.
    return when {
        DisplayResolution.EIGHT_K in displayResolutions -> {
            DisplayResolution.EIGHT_K
        }
        DisplayResolution.FOUR_K in displayResolutions -> {
            DisplayResolution.FOUR_K
        }
        DisplayResolution.QHD in displayResolutions -> {
            DisplayResolution.QHD
        }
        DisplayResolution.TWO_K in displayResolutions -> {
            DisplayResolution.TWO_K
        }
        DisplayResolution.FHD in displayResolutions -> {
            DisplayResolution.FHD
        }
        DisplayResolution.HD in displayResolutions -> {
            DisplayResolution.HD
        }
        else -> {
            /** Falls back to FHD when none is found **/
            DisplayResolution.FHD
        }
    }
}

@SuppressLint("PrivateApi")
internal fun getApplicationContext(): Context {
    // Reaches the current Application through ActivityThread.currentApplication by reflection,
    // invoked with a null receiver because the method is static. Callers need an Application to
    // exist, since a null result fails the cast.
    return Class.forName("android.app.ActivityThread").getMethod("currentApplication")
        .invoke(null).let { application ->
            (application as Application).applicationContext
        }
}

@SuppressLint("PrivateApi")
internal fun getDeviceType(): String {
    val context: Context = getApplicationContext()

    // A leanback feature marks a TV and wins before telephony is consulted. Otherwise
    // PHONE_TYPE_NONE means tablet, and any other phone type, known or not, means mobile.
    val hasLeanBackFeature = context.packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK)

    /**
     * 1. First check for the availability of leanback feature
     * 2. Else check for the phone type
     */

    return when {
        hasLeanBackFeature -> {
            PlatformClient.TV_DEVICE
        }
        else -> {
            /** We know Lean back is not supported, so try to ask phone type **/
            val telephonyManager =
                context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

            when(telephonyManager.phoneType) {
                TelephonyManager.PHONE_TYPE_NONE -> PlatformClient.TABLET_DEVICE
                TelephonyManager.PHONE_TYPE_GSM,
                TelephonyManager.PHONE_TYPE_CDMA,
                TelephonyManager.PHONE_TYPE_SIP -> PlatformClient.MOBILE_DEVICE
                else -> {
                    /** We still need to report back some value **/
                    PlatformClient.MOBILE_DEVICE
                }
            }
        }
    }
}

fun isQHDSupported(displayDimensions: DisplayPixelSize): Boolean {
    return isDisplayDimensionsInRange(
        displayDimensions,
        DisplayResolution.QHD.pixels,
        DisplayResolution.FOUR_K.pixels
    )
}

fun is2KSupported(displayDimensions: DisplayPixelSize): Boolean {
    return isDisplayDimensionsInRange(
        displayDimensions,
        DisplayResolution.TWO_K.pixels,
        DisplayResolution.QHD.pixels
    )
}

fun isFHDSupported(displayDimensions: DisplayPixelSize): Boolean {
    return isDisplayDimensionsInRange(
        displayDimensions,
        DisplayResolution.FHD.pixels,
        DisplayResolution.TWO_K.pixels
    )
}

fun isHDSupported(displayDimensions: DisplayPixelSize): Boolean {
    return isDisplayDimensionsInRange(
        displayDimensions,
        DisplayResolution.HD.pixels,
        DisplayResolution.FHD.pixels
    )
}

fun isHevcCodecSupported(): Boolean {
    // True only when some decoder, not an encoder, lists exactly "video/hevc". The second contains
    // repeats the filter on the codec found, so it only adds the null fallback to false. Each call
    // rebuilds the codec list, and the 4K and 8K checks call it separately.
    return MediaCodecList(MediaCodecList.ALL_CODECS).codecInfos.firstOrNull { codecInfo ->
        !codecInfo.isEncoder && codecInfo.supportedTypes.contains("video/hevc")
    }?.supportedTypes?.contains("video/hevc") ?: false
}

fun is4KSupported(displayDimensions: DisplayPixelSize): Boolean {
    return isDisplayDimensionsInRange(
        displayDimensions,
        DisplayResolution.FOUR_K.pixels,
        DisplayResolution.EIGHT_K.pixels
    ) && isHevcCodecSupported()
}

fun is8KSupported(displayDimensions: DisplayPixelSize): Boolean {
    // Has no upper bound, so any mode at least EIGHT_K.pixels on both sides counts, provided HEVC
    // decoding exists.
    return displayDimensions.width >= DisplayResolution.EIGHT_K.pixels.width &&
        displayDimensions.height >= DisplayResolution.EIGHT_K.pixels.height &&
        isHevcCodecSupported()
}

private fun isDisplayDimensionsInRange(
    displayDimensions: DisplayPixelSize,
    lowerRange: DisplayPixelSize,
    upperRange: DisplayPixelSize
): Boolean {
    // Both ends are inclusive, so a size equal to upperRange also lies in the next band up.
    val widthRange = lowerRange.width..upperRange.width
    val heightRange = lowerRange.height..upperRange.height
    return displayDimensions.width in widthRange && displayDimensions.height in heightRange
}
