/*
 * Supplies a fixed log text as a () -> String lambda.
 */
package com.ixletor.vstb7.platform.internal

@Suppress("ktlint")
internal object CachedTokenLogMessage: () -> String { override operator fun invoke() = "returning cached token" }
