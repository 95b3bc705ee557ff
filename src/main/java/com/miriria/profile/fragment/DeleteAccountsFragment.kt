/*
 * Lets the signed-in user delete their account from a toolbar screen with a delete button. Tapping
 * it opens a non-cancelable SignInBottomSheet, and the stored user's verified flag decides which
 * sheet appears. Verified users get a confirm action wired to DeleteAccountsRetryListener.
 * Unverified users get a username field and DeleteAccountConfirmListener, imported here as
 * DeleteAccountPasswordListener. On the sign-in path, a result whose status equals DATA_FOUND
 * triggers deleteAccount, which collects DeleteAccountViewModel's flow into handleDeleteState. A
 * successful deletion clears stored settings, opens the login deep link and finishes the activity
 * affinity.
 */
package com.miriria.profile.fragment

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope

import com.miriria.domain.entities.commonResponse.BaseResponse
import com.miriria.domain.entities.profile.SocialAccountType
import com.miriria.domain.entities.signin.SignInReq
import com.google.gson.Gson

import config.AppConfig
import app.databinding6.ProfileHeaderBaseBinding
import app.bindingadapters.prefixWithPackage
import device.AndroidDeviceInformationStorage
import kotlinx.coroutines.launch
import logging.Logger2
import error.ApiException
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent
import app.di8.DeleteAccountConfirmListener as DeleteAccountPasswordListener
import app.di8.DeleteAccountsRetryListener
import app.di8.DismissDeleteAccountsCancelListener
import app.di8.DismissDeleteAccountsListener
import res.R
import app.result5.DeleteResult
import app.result5.SignInResult
import app.config.UserSettings
import sheet.SignInBottomSheet
import status.ResponseStatus
import app.ui.ToastHelper
import app.ui.showLongToastForFragment as showToast
import app.ui.toolbar.ToolbarFragment
import app.feed.util.ActivityUtils
import app.feed.util.getAppName
import app.feed.util.isLongEnoughTrimmed
import profile.viewmodel.DeleteAccountViewModel

class DeleteAccountsFragment : ToolbarFragment() {
    val configProvider: UserSettings by inject()

    /**
     * Resolved lazily from the global Koin container under the "device_information" qualifier,
     * unlike configProvider, which uses the fragment's inject.
     */
    val deviceInfoProvider: AndroidDeviceInformationStorage by KoinJavaComponent.inject<AndroidDeviceInformationStorage>(
        AndroidDeviceInformationStorage::class.java,
        named("device_information")
    )
    /**
     * Starts as an empty string and is set to null in onDestroy.
     */
    var password: String? = ""

    /**
     * Kept as a Lazy, so AppConfig is resolved only when handleDeleteState reads appConfig.value
     * to build the login deep link.
     */
    val appConfig: Lazy<AppConfig> =
        KoinJavaComponent.inject(AppConfig::class.java, named("config_module"))
    private var binding: ProfileHeaderBaseBinding? = null
    val authViewModel: DeleteAccountViewModel by viewModel()
    /**
     * Passed to isLongEnoughTrimmed in isPasswordValid; input that fails the check shows the
     * password_too_short error.
     */
    private val minPasswordLength = 8

    /**
     * When there is no stored user, or its verified flag is null, neither branch runs and no sheet
     * is shown. Both sheets are non-cancelable, so only their positive or negative actions close
     * them.
     */
    private fun showConfirmDialog(view: View) {
        val isVerified = configProvider.getUser()?.verified

        if (isVerified == true) {
            val bottomSheet = SignInBottomSheet(isShowOR = true, isShowUsernameField = false)
            bottomSheet.setTitle(resources.getString(R.string.delete_account_title))
            bottomSheet.setMessage(resources.getString(R.string.delete_account_message))
            bottomSheet.setPositiveText(getString(R.string.delete_account_confirm))
            bottomSheet.isCancelable = false
            bottomSheet.setOnPositive(DeleteAccountsRetryListener(this))
            bottomSheet.setOnNegative(DismissDeleteAccountsCancelListener(bottomSheet))
            // If the fragment is no longer attached, activity is null and the sheet is silently
            // not shown.
            activity?.supportFragmentManager?.let { bottomSheet.show(it, "TAG") }
        } else if (isVerified == false) {
            // This variant shows the username field, and its positive listener receives the sheet
            // as well as this fragment.
            val bottomSheet2 = SignInBottomSheet(isShowOR = true, isShowUsernameField = true)
            bottomSheet2.setTitle(resources.getString(R.string.delete_account_title))
            bottomSheet2.setMessage(resources.getString(R.string.delete_account_message))
            bottomSheet2.setPositiveText(getString(R.string.delete_account_with_password))
            bottomSheet2.isCancelable = false
            bottomSheet2.setOnPositive(DeleteAccountPasswordListener(this, bottomSheet2))
            bottomSheet2.setOnNegative(DismissDeleteAccountsListener(bottomSheet2))
            activity?.supportFragmentManager?.let { bottomSheet2.show(it, "TAG") }
        }
    }

    /**
     * The collection runs in lifecycleScope, so it is cancelled with the fragment; every emitted
     * state goes to handleDeleteState.
     */
    fun deleteAccount() {
        lifecycleScope.launch {
            deleteAccountState().collect { handleDeleteState(it) }
        }
    }

    fun deleteAccountState() = authViewModel.deleteAccount()

    fun signIn(request: SignInReq) = authViewModel.obvaToLogin(request)

    /**
     * Loading is ignored. Success acts only when statusCode equals DATA_FOUND, so any other code
     * produces no feedback. Failure logs the throwable and shows a generic error toast.
     */
    fun handleDeleteState(result: DeleteResult) {
        if (result !is DeleteResult.Loading) {
            if (result is DeleteResult.Success) {
                if (ResponseStatus.DATA_FOUND.code == result.deleteResponse.statusCode) {
                    configProvider.getUser()?.verified == true
                    // clear runs in its own coroutine, so the code below does not wait for it
                    // before starting the login screen and finishing activities.
                    lifecycleScope.launch {
                        configProvider.clear()
                    }
                    // Restricting the intent to this app's package keeps the deep link from
                    // resolving to another app.
                    val intent = Intent(Intent.ACTION_VIEW)
                        .setPackage(context?.packageName)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // The login_deep_link string is prefixed through prefixWithPackage using
                    // sdkConfig.appContext from the lazily resolved AppConfig.
                    val deepLink = context?.let {
                        it.getString(R.string.login_deep_link).prefixWithPackage(
                            appConfig.value.sdkConfig.appContext
                        )
                    }
                    val loginIntent = intent.setData(Uri.parse(deepLink)).putExtra("redirect_login", false)
                    context?.startActivity(loginIntent)
                    // finishAffinity closes this activity and those below it in the same affinity,
                    // so Back cannot return to screens of the deleted account.
                    activity?.finishAffinity()
                    showToast(getString(R.string.account_deleted))
                }
            } else if (result is DeleteResult.Failure) {
                Logger2.d(result.throwable)
                ToastHelper.showLongToast(context, getString(R.string.error_generic))
            }
        }
    }

    /**
     * Loading shows the sheet's progress. Success with DATA_FOUND proceeds to deleteAccount, while
     * any other code keeps the sheet open with sign_in_failed. Failure dismisses the sheet before
     * showing any toast.
     */
    fun handleSignInState(
        result: SignInResult,
        @Suppress("UNUSED_PARAMETER") accountType: SocialAccountType,
        sheet: SignInBottomSheet
    ) {
        when (result) {
            is SignInResult.Loading -> sheet.showProgress()
            is SignInResult.Success -> {
                sheet.hideProgress()
                if (result.signInInfo.statusCode == ResponseStatus.DATA_FOUND.code) {
                    deleteAccount()
                } else {
                    sheet.showError(getString(R.string.sign_in_failed))
                }
            }
            is SignInResult.Failure -> {
                sheet.dismiss()
                val error = result.throwable
                if (error is ApiException) {
                    // The ApiException code is parsed to an Int, falling back to 0 when it is not
                    // numeric; for example, "401" becomes 401 and "abc" becomes 0. Only a code
                    // equal to INCORRECT_PASSWORD produces a toast, so other API errors show
                    // nothing.
                    val response = BaseResponse().apply { statusCode = error.errorCode.toIntOrNull() ?: 0; statusMessage = error.errorMessage }
                    if (response == null || ResponseStatus.INCORRECT_PASSWORD.code == response.statusCode) {
                        showToast(getString(R.string.incorrect_password))
                    }
                } else {
                    ToastHelper.showLongToast(activity, activity?.getString(R.string.error_generic))
                }
                sheet.hideProgress()
            }
            is SignInResult.Idle -> Unit
        }
    }

    /**
     * Blank input reports password_required and non-blank input failing the length check reports
     * password_too_short. Both return false; only input passing both checks returns true.
     */
    fun isPasswordValid(sheet: SignInBottomSheet): Boolean {
        var isValid = false
        if (!sheet.getPasswordText().isBlank()) {
            if (sheet.getPasswordText().isLongEnoughTrimmed(minPasswordLength)) {
                isValid = true
            } else {
                sheet.showError(getString(R.string.password_too_short))
            }
        } else if (sheet.getPasswordText().isBlank()) {
            sheet.showError(getString(R.string.password_required))
        }
        return isValid
    }

    /**
     * Back and close both call the activity's onBackPressed, and the delete button opens the
     * confirm sheet.
     */
    private fun setupClickListeners() {
        backButton?.setOnClickListener {
            onBackPressedClick(it)
        }
        closeButton?.setOnClickListener {
            onCancelClick(it)
        }
        binding?.deleteButton?.setOnClickListener {
            showConfirmDialog(it)
        }
    }

    private fun onCancelClick(@Suppress("UNUSED_PARAMETER") view: View) {
        activity?.onBackPressed()
    }

    private fun onBackPressedClick(@Suppress("UNUSED_PARAMETER") view: View) {
        activity?.onBackPressed()
    }

    /**
     * The binding is inflated without attaching to the container, and the toolbar is configured
     * from its toolbarLayout before the root is returned.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = ProfileHeaderBaseBinding.inflate(inflater, container, false)
        binding?.toolbarLayout?.let {
            setupToolbar(it)
        }
        return binding!!.root
    }

    /**
     * The binding is released here rather than in onDestroyView, so it outlives the view while the
     * fragment stays on the back stack.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding?.unbind()
        binding = null
        password = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The label reads prefix, app name and suffix, joined by single spaces.
        binding?.labelTwo?.text =
            resources.getString(R.string.delete_account_info_prefix) + " " + context?.getAppName() + " " + resources.getString(
                R.string.delete_account_info_suffix
            )

        titleText?.visibility = View.VISIBLE
        titleText?.text = resources.getString(R.string.delete_account)
        // The toolbar colour string from ActivityUtils is parsed with Color.parseColor and applied
        // to the title.
        titleText?.setTextColor(Color.parseColor(activity?.let { ActivityUtils.getToolbarColor(it) }))

        setupClickListeners()
    }
}
