package com.ixletor

/**
 * Plain holder for a configuration key and baconURL; both are required.
 */
class DataZoomModuleConfig(
    val configKey: String,
    val baconURL: String
)
