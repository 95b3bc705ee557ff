package app.strings

import app.R

/**
 * The feed's string resources under the names its utilities read.
 */
object StringRes {
    val permission_dialog_title = R.string.permission_dialog_title
    val permission_dialog_message = R.string.permission_dialog_message
    val permission_dialog_action = R.string.permission_dialog_action
    val password_too_short = R.string.password_too_short
    val login_prompt_message = R.string.login_prompt_message
    val login_prompt_primary_action = R.string.login_prompt_primary_action
    val login_prompt_secondary_action = R.string.login_prompt_secondary_action
}
