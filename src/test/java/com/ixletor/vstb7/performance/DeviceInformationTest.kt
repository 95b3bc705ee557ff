/*
 * Checks device capability and security reports under Robolectric's default build, then under a
 * build tagged test-keys.
 */
package com.ixletor.vstb7.performance

import com.ixletor.vstb7.platform.CodecType
import com.ixletor.vstb7.platform.PlatformClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowBuild

@RunWith(RobolectricTestRunner::class)
class DeviceInformationTest {
    @Test
    fun reportsCapabilityDecodersSecurityAndCodecs() {
        assertNotNull(DevicePerformanceClassifier.getDeviceCapabilities())
        // The Robolectric environment yields no secure decoder entries, so the result is empty.
        assertTrue(DevicePerformanceClassifier.getMaxSupportedSecureDecoderInstances().isEmpty())
        // Release keys here; su checks depend on the host, so only the key check is asserted.
        assertTrue(PlatformClient.isSecure().second?.contains("Test-Keys") != true)
        assertEquals("", PlatformClient.getSupportedCodecsString(CodecType.AUDIO_CODEC))
    }

    @Test
    fun aTestKeysBuildIsNotSecure() {
        // The tag is set in lower case, while the violation message spells it Test-Keys.
        ShadowBuild.setTags("test-keys")
        val (secure, violation) = PlatformClient.isSecure()
        assertEquals(false, secure)
        assertTrue(violation!!.contains("Test-Keys"))
    }
}
