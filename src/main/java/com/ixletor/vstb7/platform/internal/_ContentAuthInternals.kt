@file:JvmName("_ContentAuthInternals")

package com.ixletor.vstb7.platform.internal

import com.ixletor.vstb7.FoundationFactory
import com.squareup.moshi.Moshi

/**
 * Single moshi instance common to the module
 */
internal val moshi = Moshi.Builder().build()

/**
 * Shared across the module and tagged content-auth through ContentAuthLoggerConfigurator.
 */
internal val logger = FoundationFactory.defaultPlatformFactory().loggerWith(ContentAuthLoggerConfigurator)

internal val platformHttpClient = FoundationFactory.defaultPlatformHttpClient()
