/*
 * Exposes device facts to React Native under the name QPNxgDeviceInformation: a performance class,
 * secure-decoder limits, a security status and the supported audio and video codecs. Every method
 * answers through the Promise it is given. Most forward results from DevicePerformanceClassifier
 * or PlatformClient through converter helpers, but one scans the platform codec list directly.
 */
package com.ixletor

import android.annotation.SuppressLint
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.media.MediaFormat
import android.util.Log
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.ixletor.vstb7.performance.DeviceCapability
import com.ixletor.vstb7.performance.DevicePerformanceClassifier
import com.ixletor.vstb7.platform.CodecType
import com.ixletor.vstb7.platform.PlatformClient

class QPNxgDeviceInformationModule(private val reactContext: ReactApplicationContext) :
  ReactContextBaseJavaModule(reactContext) {
    companion object {
        private const val MODULE_NAME = "QPNxgDeviceInformation"
    }

    /**
     * Resolves with the capability's name as a string. The when has no else branch, so each
     * DeviceCapability value needs its own branch.
     */
    @ReactMethod
    fun getDeviceCapability(promise: Promise) {
        promise.resolve(
            when (DevicePerformanceClassifier.getDeviceCapabilities()) {
                DeviceCapability.HIGH_END -> "HIGH_END"
                DeviceCapability.LOW_END -> "LOW_END"
                DeviceCapability.MID_RANGE -> "MID_RANGE"
            }
        )
    }

    @ReactMethod
    fun getMaxSecuredDecoderInstances(promise: Promise) {
        promise.resolve(
            convertNativeMapToWritableMapDecoderInstance(
                DevicePerformanceClassifier.getMaxSupportedSecureDecoderInstances()
            )
        )
    }

    /**
     * Checks each decoder (encoders are skipped) that handles AVC and, where secure playback is
     * required, takes its maximum supported instances. A later match overwrites an earlier one, so
     * the result is the last such decoder's value, or 0 when none exists.
     */
    @ReactMethod
    fun getMaxSecuredDecoderInstancesInfo(promise: Promise) {
        var maxInstances = 0 // Default value if no secured decoder is found
        try {
            val codecList = MediaCodecList(MediaCodecList.ALL_CODECS)
            for (codecInfo in codecList.codecInfos) {
                if (!codecInfo.isEncoder) {
                    for (type in codecInfo.supportedTypes) {
                        if (type == MediaFormat.MIMETYPE_VIDEO_AVC) {
                            val capabilities = codecInfo.getCapabilitiesForType(MediaFormat.MIMETYPE_VIDEO_AVC)
                            // Check if the codec is a secured decoder
                            if (capabilities.isFeatureRequired(MediaCodecInfo.CodecCapabilities.FEATURE_SecurePlayback)) {
                                maxInstances = capabilities.maxSupportedInstances
                                Log.d("QPNxgDeviceInformation", "SECURED DECODER: ${codecInfo.name} supports $maxInstances instances.")
                            }
                        }
                    }
                }
            }
            promise.resolve(maxInstances)
        } catch (e: Exception) {
            // Any exception during the scan rejects the promise with ERROR_CODE and the message
            // instead of resolving it.
            promise.reject("ERROR_CODE", "An error occurred: ${e.message}")
            Log.d("QPNxgDeviceInformation", "error Message: ${e.message}")
        }
    }

    /**
     * React Native registers the module under this name, so JavaScript must use it to reach these
     * methods.
     */
    override fun getName(): String {
        return MODULE_NAME
    }
    @SuppressLint("LongLogTag")
    @ReactMethod
    fun securityStatus(promise: Promise) {
        Log.i("QPNxgDeviceInformation","securityStatus")
        promise.resolve(toDeviceSecurityJS(PlatformClient.isSecure()))
    }


    @ReactMethod
    fun supportedAudioCodecs(promise: Promise) {
        Log.i("QPNxgDeviceInformation","supportedAudioCodecs")
        promise.resolve(toSupportedCodecsJS(PlatformClient.getSupportedCodecsString(CodecType.AUDIO_CODEC)))
    }


    /**
     * Differs from supportedAudioCodecs only in the CodecType it passes.
     */
    @ReactMethod
    fun supportedVideoCodecs(promise: Promise) {
        Log.i("QPNxgDeviceInformation","supportedVideoCodecs")
        promise.resolve(toSupportedCodecsJS(PlatformClient.getSupportedCodecsString(CodecType.VIDEO_CODEC)))
    }

}
