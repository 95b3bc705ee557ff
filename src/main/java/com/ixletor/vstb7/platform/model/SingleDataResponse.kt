package com.ixletor.vstb7.platform.model

import com.squareup.moshi.JsonClass

/**
 * The Response type for the Platform API containing a single item.
 *
 * @property header The header portion of the response.
 *
 * @property data The data portion of the response.
 */
@JsonClass(generateAdapter = true)
class SingleDataResponse<out Data>(
  override val header: ResponseHeader,
  val data: Data
) : DataResponse()
