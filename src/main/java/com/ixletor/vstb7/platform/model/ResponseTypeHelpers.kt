package com.ixletor.vstb7.platform.model

import com.squareup.moshi.Types
import java.lang.reflect.Type

/**
 * Returns a [Type] object from a [DataResponse] object that contains a single item.
 */
internal inline fun <reified T> singleValueResponseType(): Type =
    Types.newParameterizedType(SingleDataResponse::class.java, T::class.java)

/**
 * Returns a [Type] object from a [DataResponse] object that contains a list of items.
 */
internal inline fun <reified T> multiValueResponseType(): Type =
    Types.newParameterizedType(MultiDataResponse::class.java, T::class.java)
