package com.ixletor.vstb7.error

/**
 * Error code groups: the high bits of an [Error.errorCode] name its category
 * (e.g. 0x10000 network, 0x20000 platform services).
 */
object ErrorCodes {
    /**
     * Marks an Int that holds an error category bit mask.
     */
    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.PROPERTY)
    annotation class ErrorCategory
}
