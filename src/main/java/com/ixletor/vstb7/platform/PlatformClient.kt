/*
 * Describes the Android device running the app: its type, id, OS, model, display band and Widevine
 * DRM level. The companion probes the device through MediaDrm, MediaCodecList and the
 * security-policy check. It caches device type, display resolution and DRM level once, when it is
 * first initialized, which needs a current Application. Default serves those cached values, reads
 * Build fields and the Android ID on each access, and leaves model number and year null.
 */
package com.ixletor.vstb7.platform

import android.media.MediaCodecList
import android.media.MediaDrm
import android.os.Build
import android.provider.Settings
import com.ixletor.vstb7.async.Result
import com.ixletor.vstb7.platform.internal.logger
import com.ixletor.vstb7.security.SecurityPolicy
import com.ixletor.vstb7.security.checkSecurityPolicies
import java.util.UUID

interface PlatformClient {

    /**
     * The device type of this client.
     */
    val type: String

    val id: String

    val deviceOs: String?

    val deviceOsVersion: String?

    val deviceModelName: String?

    val deviceModelNumber: String?

    val deviceYear: String?

    val deviceManufacturer: String?

    val deviceDisplayResolution: DisplayResolution

    val deviceWidevineDRMSecurityLevel: String?

    companion object {

        const val OS_NAME = "Android"
        private const val MEDIA_DRM_PROPERTY_NAME_SECURITY_LEVEL = "securityLevel"
        private const val MEDIA_DRM_PROPERTY_VALUE_SECURITY_LEVEL_L1 = "L1"

        const val MOBILE_DEVICE = "androidmobile"
        const val TABLET_DEVICE = "androidtablet"
        const val TV_DEVICE = "androidtv"

        /**
         * Returns true if device supports DRM Security level L1
         */
        fun isWidevineL1SecurityLevelSupported(): Boolean =
            MEDIA_DRM_PROPERTY_VALUE_SECURITY_LEVEL_L1 == getDeviceSecurityLevelForWidevineDRM()

        // Evaluated once during companion initialization, so the leanback and telephony lookup is
        // not repeated on later reads.
        val deviceType: String = getDeviceType()

        val displayResolution: DisplayResolution = computeDeviceMaxSupportedDisplayResolution()

        // Widevine DRM scheme UUID
        private val WIDEVINE_UUID = UUID(-1301668207276963122L, -6645017420763422227L)

        // Declared after WIDEVINE_UUID because companion properties initialize in order and this
        // initializer opens MediaDrm with that UUID; placed above it, the UUID would still be
        // unset. Null when the scheme is unsupported or the probe fails.
        val widevineDRMSecurityLevel: String? = getDeviceSecurityLevelForWidevineDRM()

        // Gathers each codec media type that contains type.type as a substring and keeps only the
        // part after the first slash, so "video/avc" becomes "avc"; a type with no slash is kept
        // whole because indexOf gives -1 and the substring starts at 0.
        fun getSupportedCodecsString(type: CodecType): String {
            // The LinkedHashSet drops a type listed by several codecs while keeping first-seen
            // order in the joined string.
            return with(LinkedHashSet<String>()) {  //don't want repeated entries
                MediaCodecList(MediaCodecList.ALL_CODECS).codecInfos.forEach { mediaCodecInfo ->
                    for (mediaType in mediaCodecInfo.supportedTypes) {
                        if (mediaType.contains(type.type)) {
                            val splitValue = mediaType.substring(mediaType.indexOf("/") + 1)
                            add(splitValue)
                        }
                    }
                }
                // Empty string when no codec type matches.
                joinToString(",").also {
                    logger.trace { "Supported Codecs: $it" }
                }
            }
        }

        /**
         * @return null if device doesn't support the DRM Scheme. If supported, the security level which could be
         * one among the following (differs by device)
         * L1 (hardware-backed)
         * L2 (hardware-backed)
         * L3 (no hardware-backed)
         */
        fun getDeviceSecurityLevelForWidevineDRM(): String? {
            var drm: MediaDrm? = null
            var securityLevel: String? = null
            // Opening MediaDrm throws for an unsupported scheme, and the catch then leaves
            // securityLevel null. If the property read succeeded and only the trace block throws,
            // the level already read is still returned.
            try {
                drm = MediaDrm(WIDEVINE_UUID)
                securityLevel = drm.getPropertyString(MEDIA_DRM_PROPERTY_NAME_SECURITY_LEVEL)

                /*************** _____ Logging _____ ***************/
                logger.trace {
                    val info =
                        "Request data- ${drm.provisionRequest.data} \n Default URL : ${drm.provisionRequest.defaultUrl}\nSystem ID : ${drm.getPropertyString("systemId")}"
                    "** DRM Info Start **\n\nWidevine Security level : $securityLevel \nProvisioning request: $info\n\n** DRM Info End **"
                }
                /*************** _____  End _____ ***************/
            } catch (e: Exception) {
                logger.error { "Exception trying to get DRM Info for Widevine: ${e::class.java.name} ${e.message}" }
            } finally {
                // Runs in finally so the MediaDrm instance is released on both success and
                // failure.
                drm?.release()
            }
            return securityLevel
        }

        /**
         * Method that informs the customer whether the device is secured or not and also gives information about the security policy that failed
         * @return Pair which consists of whether the device is secured or not and the violated policy
         */
        fun isSecure(): Pair<Boolean, String?> =
            when (val result = getApplicationContext().checkSecurityPolicies(
                SecurityPolicy.CHECK_FOR_ALL_ADDITIONAL_SECURITY_CHECKS
            )) {
                is Result.Success -> true to null
                is Result.Failure -> false to result.value
            }
    }

    object Default : PlatformClient {

        override val deviceOs get() = OS_NAME

        override val deviceOsVersion: String get() = Build.VERSION.RELEASE

        /**
         * Queried from Settings.Secure on every read rather than cached, so each read needs the
         * application context.
         */
        override val id: String get() = Settings.Secure.getString(getApplicationContext().contentResolver, Settings.Secure.ANDROID_ID)

        override val deviceModelName: String get() = Build.MODEL

        override val deviceModelNumber: String? get() = null

        override val deviceYear: String? get() = null

        override val deviceManufacturer: String get() = Build.MANUFACTURER

        override val deviceDisplayResolution get() = displayResolution

        override val deviceWidevineDRMSecurityLevel get() = widevineDRMSecurityLevel

        override val type get() = deviceType
    }
}
