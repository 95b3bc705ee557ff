/*
 * Value holder for a media file's size, delivery, MIME type and URL.
 */
package com.ixletor.vstb7.util

data class VASTMediaFile internal constructor(
    val videoWidth: Int,
    val videoHeight: Int,
    val videoDeliveryProtocol: String?,
    val videoMimeType: String?,
    val videoMediaFileURL: String?
)
