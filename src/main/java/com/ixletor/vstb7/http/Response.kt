package com.ixletor.vstb7.http

/**
 * An HTTP response with its body decoded to [ResBody] (null when there is none).
 */
interface Response<out ResBody> {
    val code: Int
    val message: String
    val headers: Map<String, String>
    val body: ResBody?
    val isSuccessful: Boolean
}
