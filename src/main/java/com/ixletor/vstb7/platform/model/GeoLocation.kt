package com.ixletor.vstb7.platform.model

import com.squareup.moshi.JsonClass

/**
 * The `data` of the platform's device location lookup. No caller reads its fields, so none are
 * declared; unknown JSON names are skipped.
 */
@JsonClass(generateAdapter = false)
class GeoLocation
