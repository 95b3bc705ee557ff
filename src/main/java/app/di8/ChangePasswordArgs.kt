package app.di8

import android.os.Bundle
import androidx.navigation.NavArgs

/** The change-password screen's arguments (safe-args form): the entry type it was opened for. */
class ChangePasswordArgs(private val type: String? = null) : NavArgs {
    fun type(): String? = type

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = ChangePasswordArgs(bundle.getString("type"))
    }
}
