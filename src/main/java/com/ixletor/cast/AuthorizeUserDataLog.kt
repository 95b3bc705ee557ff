/*
 * Supplies the fixed log message that authorizeUserData passes to logger.debug.
 */
package com.ixletor.cast

internal object AuthorizeUserDataLog: () -> String {
    override fun invoke() = "authorizeUserData"
}
