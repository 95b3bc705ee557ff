package com.ixletor.vstb7.player

/**
 * Marks the API the JavaScript side reaches.
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY)
annotation class JSExport
