package com.ixletor.vstb7.platform.model

/**
 * An APS (OpenRTB) bid request object that can carry extra, caller-defined fields.
 */
interface APSExtensible {
    val customExtensions: Map<String, Any?>?
}
