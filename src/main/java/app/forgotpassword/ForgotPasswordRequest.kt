/*
 * Mutable holder for an optional email that defaults to null.
 */
package app.forgotpassword

data class ForgotPasswordRequest(
    var email: String? = null
)
