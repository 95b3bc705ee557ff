/*
 * Sorts the device into LOW_END, MID_RANGE or HIGH_END by gathering hardware figures and testing
 * them against fixed thresholds. getDeviceCapabilities collects several figures into a
 * DeviceSpecification: total RAM, core count, average maximum CPU frequency, the app's memory
 * class, secure AVC/HEVC decoder data and the OpenGL ES level. It then asks isLowRangeDevice
 * first, and isMidRangeDevice only if that fails. Secure decoder data is read from MediaCodecList
 * once and cached in secureDecoderInfoMap. A CPU frequency of -1 means it could not be read.
 */
package com.ixletor.vstb7.performance

import android.app.Activity
import android.app.ActivityManager
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.media.MediaFormat
import android.os.Build
import com.ixletor.vstb7.internal.FoundationInternals
import com.ixletor.vstb7.util.getApplicationContext
import java.io.RandomAccessFile
import java.util.Locale
import kotlin.math.ceil

internal object DevicePerformanceClassifier {
    private const val DEFAULT_INT_VAL = 0
    /**
     * RAM figures here are in MB, so RAM_IN_GB works out to 2048 MB.
     */
    private const val ONE_GB = 1024
    /**
     * Divisor that turns the kHz values read from sysfs into MHz.
     */
    private const val THOUSAND = 1000
    private const val CPU_CORES_2 = 2
    private const val MEMORY_CLASS_100 = 100
    private const val RAM_IN_GB = 2 * ONE_GB
    private const val CPU_CORES_4 = 4
    private const val DEFAULT_NEGATIVE_VAL: Int = -1
    private const val CPU_FREQUENCY_1250 = 1250
    private const val CPU_FREQUENCY_1600 = 1600
    private const val MEMORY_CLASS_128 = 128
    private const val CPU_FREQUENCY_1300 = 1300
    private const val MEMORY_CLASS_160 = 160
    private const val CPU_FREQUENCY_2055 = 2055
    private const val CPU_CORES_8 = 8
    private const val MID_RANGE_MAX_HEVC_DECODERS = 1
    private const val MID_RANGE_MAX_AVC_DECODERS = 1
    /**
     * OpenGL ES 3.0 in the reqGlEsVersion packing, with the major version in the upper 16 bits and
     * the minor version in the lower 16.
     */
    private const val ES_VERSION = 0x00030000

    @Suppress("TYPE_ALIAS", "LongMethod", "CyclomaticComplexMethod")
    fun getDeviceCapabilities(): DeviceCapability {
        val totalRam = this.totalRAM
        val cpuCores = getCPUCores()
        val avcDecoderInfo = this.avcDecoderInfo
        val hevcDecoderInfo = this.hevcDecoderInfo
        val deviceInfo = DeviceSpecification(
            sdkVersion = Build.VERSION.SDK_INT,
            totalRam = totalRam,
            cpuCores = cpuCores,
            cpuMaxFrequency = getMaxCPUFrequency(cpuCores),
            memoryClass = this.memoryClass,
            maxAvcDecoder = avcDecoderInfo.count,
            maxHevcDecoder = hevcDecoderInfo.count,
            isHighEndGpu = canHandleOpenGLVersion3OrHigher(),
            avcResolution = avcDecoderInfo.displayDimensions,
            hevcResolution = hevcDecoderInfo.displayDimensions,
        )

        // The mid-range test also matches many low-end specs, such as any with fewer than 8 cores,
        // so it runs only after the low-end test fails. Example: 8 cores, memory class 256, 4096
        // MB, 2400 MHz and 4 secure AVC and 4 secure HEVC instances pass neither test and give
        // HIGH_END.
        return when {
            isLowRangeDevice(deviceInfo) -> DeviceCapability.LOW_END
            isMidRangeDevice(deviceInfo) -> DeviceCapability.MID_RANGE
            else -> DeviceCapability.HIGH_END
        }
    }

    /**
     * True if any clause holds. RAM is compared in MB and skipped when it is -1. An unread
     * frequency of -1 is skipped by the 1250 MHz clause but counts as at or below 1600 and 1300
     * MHz in the clauses gated by SDK level. A secure AVC or HEVC count of 0 makes the device
     * low-end outright.
     */
    private fun isLowRangeDevice(specs: DeviceSpecification): Boolean {
        return (specs.cpuCores <= CPU_CORES_2) ||
            (specs.memoryClass <= MEMORY_CLASS_100) ||
            ((specs.totalRam != DEFAULT_NEGATIVE_VAL.toLong()) && (specs.totalRam < RAM_IN_GB)) ||
            ((specs.cpuCores <= CPU_CORES_4) && (specs.cpuMaxFrequency != DEFAULT_NEGATIVE_VAL) && (specs.cpuMaxFrequency <= CPU_FREQUENCY_1250)) ||
            ((specs.cpuCores <= CPU_CORES_4) && (specs.cpuMaxFrequency <= CPU_FREQUENCY_1600) && (specs.memoryClass <= MEMORY_CLASS_128) && (specs.sdkVersion <= Build.VERSION_CODES.LOLLIPOP)) ||
            ((specs.cpuCores <= CPU_CORES_4) && (specs.cpuMaxFrequency <= CPU_FREQUENCY_1300) && (specs.memoryClass <= MEMORY_CLASS_128) && (specs.sdkVersion <= Build.VERSION_CODES.N)) ||
            ((specs.maxAvcDecoder < MID_RANGE_MAX_AVC_DECODERS) || (specs.maxHevcDecoder < MID_RANGE_MAX_HEVC_DECODERS))
    }

    /**
     * Any clause makes the device mid-range. HIGH_END therefore needs at least 8 cores, a memory
     * class above 160 and at least two instances of each secure decoder. It also needs a frequency
     * above 2055 MHz, or an unreadable frequency unless there are exactly 8 cores on an SDK above
     * N.
     */
    private fun isMidRangeDevice(specs: DeviceSpecification): Boolean {
        return (specs.cpuCores < CPU_CORES_8) ||
            (specs.memoryClass <= MEMORY_CLASS_160) ||
            ((specs.cpuMaxFrequency != DEFAULT_NEGATIVE_VAL) && (specs.cpuMaxFrequency <= CPU_FREQUENCY_2055)) ||
            ((specs.cpuMaxFrequency == DEFAULT_NEGATIVE_VAL) && (specs.cpuCores == CPU_CORES_8) && (specs.sdkVersion > Build.VERSION_CODES.N)) ||
            (specs.maxHevcDecoder <= MID_RANGE_MAX_HEVC_DECODERS) ||
            (specs.maxAvcDecoder <= MID_RANGE_MAX_AVC_DECODERS)
    }

    // total Ram of the device
    @Suppress("MagicNumber")
    val totalRAM: Long
        get() {
            val activityManager = getApplicationContext().getSystemService(Activity.ACTIVITY_SERVICE) as ActivityManager
            val memoryInformation = ActivityManager.MemoryInfo()
            activityManager.getMemoryInfo(memoryInformation)
            val availableMemory = memoryInformation.totalMem
            // totalMem is in bytes, so dividing by 1024 * 1024 gives MB: 4294967296 bytes becomes
            // 4096.
            return availableMemory / 1048576L
        }

    // Total available RAM for the Application to use
    val memoryClass: Int
        get() {
            val activityManager = getApplicationContext().getSystemService(Activity.ACTIVITY_SERVICE) as ActivityManager
            // Per-app heap limit in MB, compared against the MEMORY_CLASS thresholds.
            return activityManager.memoryClass
        }

    // Available CPU cores of the device
    fun getCPUCores(): Int = Runtime.getRuntime().availableProcessors()

    val avcDecoderInfo: DecoderInfo
        get() {
            return getDecoderInfo(MediaFormat.MIMETYPE_VIDEO_AVC)
        }

    val hevcDecoderInfo: DecoderInfo
        get() {
            return getDecoderInfo(MediaFormat.MIMETYPE_VIDEO_HEVC)
        }

    /**
     * Builds the decoder map on first use and reads from it afterwards. A MIME type with no secure
     * decoder falls back to a count of 0 and a -1 by -1 size.
     */
    private fun getDecoderInfo(mimeType: String): DecoderInfo {
        if (null == secureDecoderInfoMap) {
            secureDecoderInfoMap = getMaxSupportedSecureDecoderInstances()
        }
        return secureDecoderInfoMap?.get(mimeType) ?: DecoderInfo("", DEFAULT_INT_VAL, DisplayPixelSize())
    }

    /**
     * Reads each core's cpuinfo_max_freq in kHz, converts it to MHz with integer division and
     * returns the mean rounded up. Cores whose file is missing, empty or unparsable are left out,
     * and -1 is returned if none was read. Example: 1800000 and 2400000 kHz give 1800 and 2400
     * MHz, which average to 2100.
     */
    fun getMaxCPUFrequency(cpuCount: Int): Int {
        val maxFrequencies = (0 until cpuCount).mapNotNull loop@{ cpuIndex ->
            try {
                val filename = String.format(
                    Locale.ENGLISH,
                    "/sys/devices/system/cpu/cpu%d/cpufreq/cpuinfo_max_freq",
                    cpuIndex,
                )
                RandomAccessFile(filename, "r").use { rFile ->
                    rFile.readLine()?.let { it.toInt() / THOUSAND } ?: return@loop null
                }
            } catch (ex: Throwable) {
                null // ignore this CPU and continue with next
            }
        }
        return if (maxFrequencies.isEmpty()) {
            DEFAULT_NEGATIVE_VAL
        } else {
            val sum = maxFrequencies.sum()
            ceil(sum.toFloat() / maxFrequencies.size).toInt()
        }
    }

    /**
     * Keeps one secure decoder entry per AVC or HEVC MIME type. When several decoders qualify,
     * later ones in the codec list overwrite earlier ones, so the map holds at most two entries.
     */
    @Suppress("CyclomaticComplexMethod")
    fun getMaxSupportedSecureDecoderInstances(): Map<String, DecoderInfo> {
        val decoderInfo = mutableMapOf<String, DecoderInfo>()
        val allMediaCodecList = MediaCodecList(MediaCodecList.ALL_CODECS).codecInfos

        for (codecInfo in allMediaCodecList) {
            if (codecInfo.isEncoder) {
                continue
            }
            for (codecType in codecInfo.supportedTypes) {
                when (codecType) {
                    MediaFormat.MIMETYPE_VIDEO_AVC,
                    MediaFormat.MIMETYPE_VIDEO_HEVC,
                    -> {
                        val secureDecoder = getSecureDecoderInfo(codecType, codecInfo)
                        if (secureDecoder != null) {
                            decoderInfo[codecType] = secureDecoder
                        }
                    }
                    else -> continue
                }
            }
        }
        return decoderInfo
    }

    private fun getSecureDecoderInfo(
        codecType: String,
        codecInfo: MediaCodecInfo,
    ): DecoderInfo? {
        val capabilityForType = codecInfo.getCapabilitiesForType(codecType)
        // Only decoders that report FEATURE_SecurePlayback are kept. maxSupportedInstances is the
        // number of such instances that may run at the same time.
        return if (capabilityForType.isFeatureSupported(MediaCodecInfo.CodecCapabilities.FEATURE_SecurePlayback)) {
            val maxDecoderCount = capabilityForType.maxSupportedInstances
            val decoderDisplayPixelSize = getDisplayPixelSize(capabilityForType.videoCapabilities)
            DecoderInfo(codecInfo.name, maxDecoderCount, decoderDisplayPixelSize)
        } else {
            null
        }
    }

    /**
     * The width and height upper bounds are taken separately, so the pair is the largest value of
     * each dimension, not a size checked as a whole.
     */
    private fun getDisplayPixelSize(videoCapabilities: MediaCodecInfo.VideoCapabilities): DisplayPixelSize {
        val maxWidth = videoCapabilities.supportedWidths.upper
        val maxHeight = videoCapabilities.supportedHeights.upper
        return DisplayPixelSize(maxWidth, maxHeight)
    }

    /**
     * The version string is only logged; the result depends solely on comparing reqGlEsVersion
     * with ES_VERSION.
     */
    private fun canHandleOpenGLVersion3OrHigher(): Boolean {
        val activityManager = getApplicationContext().getSystemService(Activity.ACTIVITY_SERVICE) as ActivityManager
        val configurationInfo = activityManager.deviceConfigurationInfo
        val versionString = configurationInfo.glEsVersion
        FoundationInternals.logger.trace { "OpenGL ES Version: $versionString" }
        val openGLVersion = configurationInfo.reqGlEsVersion
        return (openGLVersion >= ES_VERSION).also {
            FoundationInternals.logger.trace { "Supports OpenGL ES 3.0 or higher: $it" }
        }
    }

    /**
     * Snapshot of the measured figures that both range tests read.
     */
    private data class DeviceSpecification(
        val sdkVersion: Int,
        val totalRam: Long,
        val cpuCores: Int,
        val cpuMaxFrequency: Int,
        val memoryClass: Int,
        val maxAvcDecoder: Int,
        val maxHevcDecoder: Int,
        val isHighEndGpu: Boolean,
        val avcResolution: DisplayPixelSize,
        val hevcResolution: DisplayPixelSize,
    )

    /**
     * Assigned only inside getDecoderInfo, on its first call, and never cleared.
     */
    private var secureDecoderInfoMap: Map<String, DecoderInfo>? = null
}
