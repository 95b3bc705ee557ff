package com.ixletor.vstb7.platform.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The header portion of a response received from the backend.
 *
 * @property source The source of the response.
 *
 * @property code The response code indicating the outcome of the call.
 *
 * @property message The description of the outcome.
 *
 * @property systemTime System time (Epoch) from the backend.
 *
 * @property subErrors Additional errors received from the backend.
 */
@JsonClass(generateAdapter = true)
class ResponseHeader(
  val source: String,
  val code: Int,
  val message: String,
  @Json(name = "system_time") val systemTime: Long = -1,
  @Json(name = "errors") val subErrors: List<ResponseError> = emptyList()
)
