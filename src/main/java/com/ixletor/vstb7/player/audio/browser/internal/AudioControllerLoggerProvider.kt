/*
 * Builds a Logger through the default platform factory with AudioControllerLoggerConfigurator
 * applied, and serves as the lazy initializer of audioControllerLogger.
 */
package com.ixletor.vstb7.player.audio.browser.internal

import com.ixletor.vstb7.FoundationFactory
import com.ixletor.vstb7.logging.Logger

internal object AudioControllerLoggerProvider : () -> Logger {
    override operator fun invoke() = FoundationFactory.defaultPlatformFactory().loggerWith(
            AudioControllerLoggerConfigurator
    )
}
