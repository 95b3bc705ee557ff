package com.ixletor.vstb7.player.ad

/**
 * The method of ad insertion (client-side or server-side); the platform's type.
 */
typealias AdInsertionType = com.ixletor.vstb7.platform.model.AdInsertionType
