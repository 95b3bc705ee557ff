/*
 * Debug text logged once the token fetch in authorizeUserData succeeds.
 */
package com.ixletor.cast

internal object UserTokenReceivedLog: () -> String {
    override fun invoke() = "user access token received."
}
