package app.di8

import android.os.Bundle
import androidx.navigation.NavDirections
import app.R

/** The change-password screen's navigation actions (safe-args form). */
class ChangePasswordDirections private constructor() {
    /** To the forgot-password (help) screen, which reads the value as its "username" argument. */
    class ActionChangePasswordToHelp : NavDirections {
        private val arguments = Bundle()
        override fun getActionId() = R.id.action_changePassword_to_help
        override fun getArguments() = arguments
        fun setArguments(value: String?) = apply { arguments.putString("username", value) }
    }

    companion object {
        fun actionChangePasswordToHelp() = ActionChangePasswordToHelp()
    }
}
