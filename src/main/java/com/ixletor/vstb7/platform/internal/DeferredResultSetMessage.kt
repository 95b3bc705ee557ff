/*
 * Supplies a fixed log text as a () -> String lambda.
 */
package com.ixletor.vstb7.platform.internal

@Suppress("ktlint")
internal object DeferredResultSetMessage: () -> String { override operator fun invoke() = "deferredEnsureTokenResult is non-null" }
