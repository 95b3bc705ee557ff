/*
 * Builds a settings screen from a data-binding layout and wires its rows to actions. Those actions
 * open a help, FAQ or privacy web view when the device is online, open the profile timeline,
 * social accounts or account screens, or show a logout confirmation. The lifecycle order matters:
 * onCreate reads the USER_ID argument, onCreateView inflates the binding and toolbar, and
 * onViewCreated sets the title, row visibility and click listeners. openFeedOrLogin reports a
 * logout SDK event and then deep-links to login or feed, depending on the first-launch flag.
 */
package com.miriria.profile.fragment

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import config.ActivityState
import app.databinding6.SettingsBinding
import dialog.ConfirmationDialog
import app.bindingadapters.prefixWithPackage
import app.di8.DialogDismissListener2
import app.di8.LogoutConfirmListener
import app.logout.LogoutViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent
import resources.StringIds
import resources.ViewIds
import sdk.SdkEvent
import app.ui.toolbar.ToolbarFragment
import app.ui.ToastHelper
import app.config.UserSettings
import app.feed.util.ActivityUtils
import app.feed.util.isNetworkAvailable

class SettingsFragment : ToolbarFragment() {
    /**
     * Non-null only between onCreateView and onDestroy, so every use goes through a safe call and
     * does nothing when it is null.
     */
    private var binding: SettingsBinding? = null
    private var userId: String? = null

    internal val viewModel: LogoutViewModel by viewModel()

    internal val userSession: UserSettings by inject()

    /**
     * Lazy, so the object bound under the "config_module" qualifier is resolved on the first
     * .value access, not when the fragment is built.
     */
    internal val configModule: Lazy<ActivityState> =
        KoinJavaComponent.inject(ActivityState::class.java, named("config_module"))
    private val profileRepository: Lazy<UserSettings> = KoinJavaComponent.inject(UserSettings::class.java)

    private fun onBackClicked(it: View) {
        activity?.onBackPressed()
    }

    /**
     * The SDK callback gets USER_LOGOUT with a null payload only if one is registered. Then
     * isFirstLaunch picks the target: true builds the login deep link with "redirect_login", false
     * builds the feed deep link with "post_to_feed".
     */
    internal fun openFeedOrLogin() {
        configModule.value.config().GISdkCallback?.onSdkEvent(SdkEvent.USER_LOGOUT, null)
        if (profileRepository.value.isFirstLaunch) {
            // setPackage limits the ACTION_VIEW intent to this app, so only its own activities can
            // resolve the deep link.
            val intent = Intent(Intent.ACTION_VIEW).setPackage(context?.packageName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("redirect_login", true)
            val intent2 =
                intent.setData(
                    Uri.parse(
                        context?.getString(
                            StringIds.login_deeplink
                        )?.prefixWithPackage(configModule.value.config().appContext)
                    )
                )
            context?.startActivity(intent2)
        } else {
            val intent = Intent(Intent.ACTION_VIEW).setPackage(context?.packageName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("post_to_feed", true)
                .setData(Uri.parse(resources.getString(StringIds.feed_deeplink).prefixWithPackage(configModule.value.config().appContext)))
            context?.startActivity(intent)
        }
    }

    private fun onBackButtonClicked(it: View) {
        activity?.onBackPressed()
    }

    /**
     * Checks the network first: online, it navigates to the web view with a localized title and
     * URL; offline, it shows a short toast instead. The FAQ and privacy handlers follow the same
     * pattern.
     */
    private fun onHelpClicked(it: View) {
        if (activity?.isNetworkAvailable() == true) {
            val action = ProfileFragmentDirections.actionSettingsToWebView()
            action.setTitle(resources.getString(StringIds.help))
            action.setUrl("https://www.google.com/")
            findNavController().navigate(action)
        } else {
            ToastHelper.showShortToast(activity, activity?.resources?.getString(StringIds.no_internet_connection))
        }
    }

    private fun onFaqClicked(it: View) {
        if (activity?.isNetworkAvailable() == true) {
            val action = ProfileFragmentDirections.actionSettingsToWebView()
            action.setTitle(resources.getString(StringIds.faq))
            action.setUrl("https://www.google.com/")
            findNavController().navigate(action)
        } else {
            ToastHelper.showShortToast(activity, activity?.resources?.getString(StringIds.no_internet_connection))
        }
    }

    private fun onPrivacyClicked(it: View) {
        if (activity?.isNetworkAvailable() == true) {
            val action = ProfileFragmentDirections.actionSettingsToWebView()
            action.setTitle(resources.getString(StringIds.privacy_policy))
            action.setUrl("https://www.google.com/")
            findNavController().navigate(action)
        } else {
            ToastHelper.showShortToast(activity, activity?.resources?.getString(StringIds.no_internet_connection))
        }
    }

    private fun onEditProfileClicked(it: View) {
        val action = ProfileFragmentDirections.actionSettingsToProfileTimeline()
        // Passes the value read in onCreate, which is null when no USER_ID argument was
        // supplied.
        action.setUserId(userId)
        findNavController().navigate(action)
    }

    private fun onNavigateClicked(it: View) {
        val action = ProfileFragmentDirections.actionSettingsToSocialAccounts()
        findNavController().navigate(action)
    }

    private fun onLogoutClicked(it: View) {
        // The dialog is made non-cancelable below, so only its positive or negative button can
        // close it.
        val dialog = ConfirmationDialog("", resources.getString(StringIds.logout_confirmation), true, false, "Profile", "NA", "confirmation popup")
        dialog.setPositiveText(resources.getString(StringIds.logout))
        dialog.setNegativeText(resources.getString(StringIds.cancel))
        dialog.setCancelable(false)
        // The positive listener receives both this fragment and the dialog, so it can act on the
        // fragment after confirmation.
        dialog.setPositiveListener(LogoutConfirmListener(this, dialog))
        dialog.setNegativeListener(DialogDismissListener2(dialog))
        // The dialog is shown only while an activity is attached.
        activity?.supportFragmentManager?.let { dialog.show(it, "TAG") }
    }

    private fun onAccountClicked(it: View) {
        // Navigates by destination id rather than through a generated Directions action, so no
        // arguments are passed.
        findNavController().navigate(ViewIds.account)
    }

    /**
     * Wires each binding view to the handler it calls here, e.g. rowProfile opens help, rowHelp
     * opens the profile timeline, labelSecurity asks to log out, and rowLogout opens the account
     * screen.
     */
    private fun setupClickListeners() {
        // Both the back button and the whole toolbar layout perform a back press.
        backButton?.setOnClickListener { onBackClicked(it) }
        toolbarLayout?.setOnClickListener { onBackButtonClicked(it) }

        binding?.rowProfile?.setOnClickListener {
            onHelpClicked(it)
        }
        binding?.rowLanguage?.setOnClickListener {
            onFaqClicked(it)
        }
        binding?.rowSecurity?.setOnClickListener {
            onPrivacyClicked(it)
        }
        binding?.rowHelp?.setOnClickListener {
            onEditProfileClicked(it)
        }
        binding?.rowPrivacy?.setOnClickListener {
            onNavigateClicked(it)
        }
        binding?.labelSecurity?.setOnClickListener {
            onLogoutClicked(it)
        }
        binding?.rowLogout?.setOnClickListener {
            onAccountClicked(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing USER_ID argument leaves userId null here.
        userId = arguments?.getString("USER_ID")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = SettingsBinding.inflate(inflater, container, false)
        // The toolbar is set up only if the inflated binding has a header layout.
        binding?.headerLayout?.let { setupToolbar(it) }
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // unbind releases the binding's listeners before the reference is dropped.
        binding?.unbind()
        binding = null
        userId = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.labelSecurity?.setBackgroundDrawable(ActivityUtils.roundedBackground(requireContext(), 50f))
        titleText?.visibility = View.VISIBLE
        titleText?.text = resources.getString(StringIds.settings)
        // The theme color string from ActivityUtils is parsed into a color int for the title.
        titleText?.setTextColor(Color.parseColor(activity?.let { ActivityUtils.getThemeColor(it) }))

        val versionText = resources.getString(StringIds.version) + " 5001.0.5-aha"
        binding?.labelVersion?.text = versionText
        // Each row is paired with its divider, so hiding a row never leaves a stray divider. This
        // pair depends on the Facebook login-and-share flag.
        binding?.rowPrivacy?.visibility = if (configModule.value.config().isFacebookLoginAndShareEnabled) View.VISIBLE else View.GONE
        binding?.dividerMiddle?.visibility = if (configModule.value.config().isFacebookLoginAndShareEnabled) View.VISIBLE else View.GONE

        // isNullOrEmpty treats null and "" alike, so an empty access token hides the FAQ row just
        // as a missing one does. Language and country code gate the privacy and help rows in the
        // same way.
        val hasAccessToken = !userSession.accessToken.isNullOrEmpty()
        binding?.rowLanguage?.visibility = if (hasAccessToken) View.VISIBLE else View.GONE
        binding?.dividerExtra?.visibility = if (hasAccessToken) View.VISIBLE else View.GONE
        val hasLanguage = !userSession.language.isNullOrEmpty()
        binding?.rowSecurity?.visibility = if (hasLanguage) View.VISIBLE else View.GONE
        binding?.dividerBottom?.visibility = if (hasLanguage) View.VISIBLE else View.GONE
        val hasCountryCode = !userSession.countryCode.isNullOrEmpty()
        binding?.rowProfile?.visibility = if (hasCountryCode) View.VISIBLE else View.GONE
        binding?.dividerTop?.visibility = if (hasCountryCode) View.VISIBLE else View.GONE
        // Listeners are attached even to GONE rows, but those rows cannot be tapped until they are
        // made visible.
        setupClickListeners()
    }
}
