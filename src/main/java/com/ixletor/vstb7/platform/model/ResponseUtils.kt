/*
 * Tests whether a response succeeded and turns a list of backend errors into an Error.
 */
@file:JvmName("ResponseUtils")

package com.ixletor.vstb7.platform.model

import com.ixletor.vstb7.error.Error
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

private val moshi: Moshi = Moshi.Builder().build()

private val errorListJsonAdapter = moshi.adapter<List<ResponseError>>(
    Types.newParameterizedType(List::class.java, ResponseError::class.java))

internal val DataResponse.isSuccess get() = header.code == 0

/**
 * Uses the first error's code and description and attaches the whole list as JSON; an empty list
 * yields code 261.
 */
internal fun List<ResponseError>.toError() = if (this.isNotEmpty()) {
  Error(
      this[0].code,
      this[0].description,
      errorListJsonAdapter.toJson(this))
} else {
  Error(
      261,
      "No Error Objects Found")
}
