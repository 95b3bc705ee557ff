package com.ixletor.vstb7.cast

import com.ixletor.vstb7.platform.DisplayResolution
import com.ixletor.vstb7.platform.PlatformClient

/**
 * The cast receiver as a platform client: the device the sender registers on behalf of, identified
 * by its cast device ID. Its model name is the connected device's name, when the manager has a
 * session.
 */
internal class ProxyPlatformClient(
    private val castDeviceID: String,
    private val castManager: CastManager
) : PlatformClient {
    override val type: String get() = CAST_DEVICE
    override val id: String get() = castDeviceID
    override val deviceOs: String get() = "Cast"
    override val deviceOsVersion: String? get() = null
    override val deviceModelName: String? get() = castManager.currentCastSession?.castDevice?.friendlyName
    override val deviceModelNumber: String? get() = null
    override val deviceYear: String? get() = null
    override val deviceManufacturer: String? get() = null
    override val deviceDisplayResolution: DisplayResolution get() = DisplayResolution.FHD
    override val deviceWidevineDRMSecurityLevel: String? get() = null

    companion object {
        const val CAST_DEVICE = "chromecast"
    }
}
