/*
 * Behaves like AndroidFoundationFactory, except that loggers come from GenericLogger's builder.
 */
package com.ixletor.vstb7.internal

import com.ixletor.vstb7.logging.Logger
import com.ixletor.vstb7.logging.internal.GenericLogger

class GenericFoundationFactory : AndroidFoundationFactory() {
    override fun loggerWith(logBuilderBlock: Logger.Builder.() -> Logger.Builder): Logger = logBuilderBlock(GenericLogger.Builder()).build()
}
