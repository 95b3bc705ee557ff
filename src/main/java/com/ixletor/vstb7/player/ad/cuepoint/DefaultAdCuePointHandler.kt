package com.ixletor.vstb7.player.ad.cuepoint

import com.ixletor.vstb7.FoundationFactory
import com.ixletor.vstb7.logging.Logger

/**
 * Built once at top level and shared; log lines carry call-site info.
 */
val defaultLogger = FoundationFactory.defaultPlatformFactory().loggerWith()
{
  tag("QP_AD_CUE_POINT_HANDLER")
  prefixCallSiteInfo(true)
  maxVerboseLevel(Logger.DEFAULT_LOGGER_LEVEL)
}
