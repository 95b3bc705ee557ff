/*
 * Holds SDK-internal state: a fixed debug flag and one logger, tagged "FL-FOUNDATION", which is
 * made by the default platform factory.
 */
package com.ixletor.vstb7.internal

import com.ixletor.vstb7.FoundationFactory
import com.ixletor.vstb7.logging.Logger

/**
 * Marks members meant for the SDK's own packages only.
 */
annotation class InternalFoundationApi

object FoundationInternals {
@InternalFoundationApi
private val isDebugBuild = false

fun isDebugBuild(): Boolean = isDebugBuild

@get:JvmName("logger")
val logger: Logger = FoundationFactory.defaultPlatformFactory().loggerWith {
    tag("FL-FOUNDATION")
    maxVerboseLevel(Logger.DEFAULT_LOGGER_LEVEL)
}

fun getLogger(): Logger = logger
}
