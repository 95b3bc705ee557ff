/*
 * Three tiers whose declaration order gives HIGH_END ordinal 0 and LOW_END ordinal 2.
 */
package com.ixletor.vstb7.performance

enum class DeviceCapability {
    HIGH_END,
    MID_RANGE,
    LOW_END
}
