/*
 * Carries a response header plus a list of items, which is empty when absent.
 */
package com.ixletor.vstb7.platform.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class MultiDataResponse<Data>(
    override val header: ResponseHeader,
    val data: List<Data> = emptyList()
) : DataResponse()
