/*
 * Builds the settings screen's navigation actions: the web view with an optional title and url,
 * the profile timeline with a user id, and social accounts with no arguments.
 */
package com.miriria.profile.fragment

import android.os.Bundle
import androidx.navigation.NavDirections
import app.R

/** The settings screen's navigation actions (the profile graph's, as safe-args writes them). */
class ProfileFragmentDirections private constructor() {
    class ActionSettingsToWebView : NavDirections {
        private val arguments = Bundle()
        override fun getActionId() = R.id.action_settings_to_webView
        override fun getArguments() = arguments
        /**
         * Each setter stores into the action's own Bundle and returns the action, so calls can
         * chain; a key that is never set is simply absent.
         */
        fun setTitle(title: String?) = apply { arguments.putString("title", title) }
        fun setUrl(url: String?) = apply { arguments.putString("url", url) }
    }

    class ActionSettingsToProfileTimeline : NavDirections {
        private val arguments = Bundle()
        override fun getActionId() = R.id.action_settings_to_profileTimeline
        override fun getArguments() = arguments
        fun setUserId(userId: String?) = apply { arguments.putString("USER_ID", userId) }
    }

    companion object {
        fun actionSettingsToWebView() = ActionSettingsToWebView()
        fun actionSettingsToProfileTimeline() = ActionSettingsToProfileTimeline()
        /**
         * ActionOnlyNavDirections carries only the action id.
         */
        fun actionSettingsToSocialAccounts(): NavDirections =
            androidx.navigation.ActionOnlyNavDirections(R.id.action_settings_to_socialAccounts)
    }
}
