/*
 * Builds the warning logged when the token fetch fails, including the error's string form.
 */
package com.ixletor.cast

import com.ixletor.vstb7.error.Error

/** Failure case in [QPNxgCastAuthorizerModule.authorizeUserData]. */
internal class TokenFailureLog(private val error: Error): () -> String {
    override fun invoke(): String = "Failed to acquire user access token: $error"
}
