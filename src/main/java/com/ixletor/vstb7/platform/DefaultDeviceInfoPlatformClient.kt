/*
 * Describes the running Android device as a PlatformClient. Only the id is required; the other
 * fields default to build properties, computed values or null, evaluated on each construction.
 */
package com.ixletor.vstb7.platform

import android.os.Build

data class DefaultDeviceInfoPlatformClient(
	override val id: String,
	override val type: String = getDeviceType(),

	override val deviceManufacturer: String? = Build.MANUFACTURER,
	override val deviceModelName: String? = Build.MODEL,
	override val deviceModelNumber: String? = null,
	override val deviceYear: String? = null,
	override val deviceOs: String? = "Android",
	override val deviceOsVersion: String? = Build.VERSION.RELEASE,

	override val deviceDisplayResolution: DisplayResolution = computeDeviceMaxSupportedDisplayResolution(),

	override val deviceWidevineDRMSecurityLevel: String? = PlatformClient.widevineDRMSecurityLevel,
) : PlatformClient
