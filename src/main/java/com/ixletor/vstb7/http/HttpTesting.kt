package com.ixletor.vstb7.http

/**
 * Set by tests of the HTTP client: while true no disk cache is configured and no
 * background sync is started.
 */
@Volatile
var runningHTTPClientUnitTests: Boolean = false

fun isRunningHTTPClientUnitTests(): Boolean = runningHTTPClientUnitTests
