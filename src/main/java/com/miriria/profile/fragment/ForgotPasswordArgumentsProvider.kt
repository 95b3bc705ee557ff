package com.miriria.profile.fragment

import android.os.Bundle
import androidx.navigation.NavArgs

/** The forgot-password screen's arguments (safe-args form): the user name it was opened for. */
data class ForgotPasswordArgumentsProvider(val username: String? = null) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = ForgotPasswordArgumentsProvider(bundle.getString("username"))
    }
}
