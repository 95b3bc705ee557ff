/*
 * Describes a product attached to a post; every field is nullable and mutable, so callers may fill
 * it in partially.
 */
package com.miriria.domain.entities.creator.upload

import androidx.annotation.Keep

@Keep
data class ProductInformationParams(
    var id: String?,
    var productName: String?,
    var discountPrice: Double?,
    var imageUrl: String?,
    var discountEndDate: String?,
    var discountStartDate: String?,
    var callToAction: String?,
    var mrp: Double?,
    var shoppableLink: String?,
    var currencySymbol: String?,
)
