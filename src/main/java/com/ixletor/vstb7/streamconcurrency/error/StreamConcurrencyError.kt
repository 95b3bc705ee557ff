package com.ixletor.vstb7.streamconcurrency.error

/**
 * Error codes list for StreamConcurrency Service.
 */
enum class StreamConcurrencyError {
    UNKNOWN_ERROR,
    ITEM_NOT_FOUND,
    MAX_LIMIT_REACHED
}
