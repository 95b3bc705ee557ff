/*
 * Supplies a fixed log text as a () -> String lambda.
 */
package com.ixletor.vstb7.platform.internal

@Suppress("ktlint")
internal object RegisterDeviceHintMessage: () -> String { override operator fun invoke() = "trigger register_device" }
