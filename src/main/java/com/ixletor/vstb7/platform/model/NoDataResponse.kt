/*
 * A response with only a header and no data payload.
 */
package com.ixletor.vstb7.platform.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class NoDataResponse(
    override val header: ResponseHeader
) : DataResponse()
