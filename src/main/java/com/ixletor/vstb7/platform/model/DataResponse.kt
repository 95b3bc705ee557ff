package com.ixletor.vstb7.platform.model

/**
 * A platform service reply: the `header` of the `{header, data}` envelope (its `code` 0 means success).
 */
abstract class DataResponse {
    abstract val header: ResponseHeader
}
