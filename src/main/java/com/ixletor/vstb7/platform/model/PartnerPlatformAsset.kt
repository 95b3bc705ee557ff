/*
 * Plain value holder pairing a media id with its consumption and catalog type.
 */
package com.ixletor.vstb7.platform.model

data class PartnerPlatformAsset(
    val mediaID: String,
    val consumptionType : ConsumptionType,
    val catalogType : String

)
