package com.ixletor.vstb7.error

/**
 * An [Error] caused by an [Exception].
 */
interface ExceptionalError : Error {
    val internalException: Exception
}
