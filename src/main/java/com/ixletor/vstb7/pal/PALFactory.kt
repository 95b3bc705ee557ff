package com.ixletor.vstb7.pal

import android.content.Context
import com.ixletor.vstb7.logging.Logger
import com.ixletor.vstb7.pal.internal.PALSessionImpl
import com.ixletor.vstb7.pal.internal.defaultLogger
import com.ixletor.vstb7.pal.model.PALConfiguration

/**
 * PALFactory
 *
 * A Factory for creating [PALSession], using [PALConfiguration] as configuration values.
 *
 */
class PALFactory {
    companion object {
        /**
         * Factory method for creating [PALSession]
         *
         * @param context (Context)
         * @param palConfiguration (PALConfiguration)
         * @param allowStorage (Boolean)
         * @param logger (Logger)
         *
         * @return (PALSession)
         */
        fun createPALSession(
            context: Context,
            palConfiguration: PALConfiguration,
            allowStorage: Boolean = false,
            logger: Logger = defaultLogger
        ): PALSession {
            // Each call builds an independent session with its own nonce loader. Storage consent
            // defaults to false unless the caller opts in.
            return PALSessionImpl(
                context = context,
                palConfiguration = palConfiguration,
                allowStorage = allowStorage,
                logger = logger,
            )
        }
    }
}
