/*
 * Module-wide helpers: a shared logger set up by PlatformCoreLoggerConfigurator, a default HTTP
 * client, unset markers and a percentage operator.
 */
@file:JvmName("_PlatormCoreInternals")

package com.ixletor.vstb7.platform.internal

import com.ixletor.vstb7.FoundationFactory

internal const val COUNTER_UNSET = -1L

internal const val INDEX_UNSET = -1L

private const val PERCENTAGE_FACTOR = 100F

internal val logger = FoundationFactory.defaultPlatformFactory().loggerWith(PlatformCoreLoggerConfigurator)

internal val platformHttpClient = FoundationFactory.defaultPlatformHttpClient()

/**
 * Example: 5f percentOf 3600 gives 180f.
 */
internal infix fun Float.percentOf(number: Number) = (this / PERCENTAGE_FACTOR) * number.toFloat()
