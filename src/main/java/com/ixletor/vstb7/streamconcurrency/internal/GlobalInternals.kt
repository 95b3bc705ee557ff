package com.ixletor.vstb7.streamconcurrency.internal

import com.ixletor.vstb7.FoundationFactory
import com.ixletor.vstb7.error.Error
import com.ixletor.vstb7.error.UNKNOWN_ERROR

internal val logger = FoundationFactory.defaultPlatformFactory().loggerWith(LoggerBuilderConfigurer)

/**
 * Top-level value, so every StreamConcurrencyServiceImpl instance shares this client.
 */
internal val streamConcurrencyHttpClient = FoundationFactory.defaultPlatformHttpClient()

/**
 * A failure thrown while calling the stream concurrency service, as a platform error (0x20107).
 */
internal fun Exception.convertExceptiontoPlatformError(): Error =
    Error(0x20107, message ?: UNKNOWN_ERROR, this)
