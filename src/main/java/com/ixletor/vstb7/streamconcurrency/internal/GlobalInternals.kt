package com.ixletor.vstb7.streamconcurrency.internal

import com.ixletor.vstb7.FoundationFactory

internal val logger = FoundationFactory.defaultPlatformFactory().loggerWith(LoggerBuilderConfigurer)

/**
 * Top-level value, so every StreamConcurrencyServiceImpl instance shares this client.
 */
internal val streamConcurrencyHttpClient = FoundationFactory.defaultPlatformHttpClient()
