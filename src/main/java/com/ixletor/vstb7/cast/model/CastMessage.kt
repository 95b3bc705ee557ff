/*
 * Wraps a payload of any JSON shape with its name, type and origin.
 */
package com.ixletor.vstb7.cast.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CastMessage(
  val messageName: MessageName,
  val messageType: MessageType,
  val messageOrigin: MessageOrigin,
  val message: Any
)
