/*
 * Creates one package-wide logger, initialized once when this file's class loads, which the ads
 * player builder and loader manager factory pass to the objects they create.
 */
@file:JvmName("IMADaiAdsPlayerBuilderKt")

package com.ixletor.vstb7.player.ima

import com.ixletor.vstb7.FoundationFactory
import com.ixletor.vstb7.logging.Logger

internal val defaultPlayerLogger: Logger =
        FoundationFactory.defaultPlatformFactory().loggerWith {
            tag("QP_IMA_DAI_ADS_PLAYER")
            prefixCallSiteInfo(true)
            maxVerboseLevel(Logger.DEFAULT_LOGGER_LEVEL)
        }
