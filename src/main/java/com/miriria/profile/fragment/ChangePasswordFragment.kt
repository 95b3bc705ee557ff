/*
 * Shows a change-password form, checks its fields in a fixed order, and sends a request through
 * the view model, then shows the result in the form and in a dialog or toast. onCreate reads the
 * navigation argument, onCreateView inflates the binding and passes its footer to setupToolbar,
 * and onViewCreated styles the views, builds the linked hint text and wires the clicks. A submit
 * click runs the nested checks; only when all pass does it launch a coroutine that collects the
 * view model's Flow into renderState. Every method shares the nullable binding, which onDestroy
 * clears.
 */
package com.miriria.profile.fragment

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.databinding6.FormLayoutBinding
import dialog.ConfirmationDialog
import app.di8.ChangePasswordArgs
import app.di8.ChangePasswordRedirectListener
import app.di8.ClickableNavigationSpan
import app.di8.DismissDialogNegativeListener
import app.feed.util.ActivityUtils.roundedBackground
import utils.getThemeColor as themeColor
import app.feed.util.validatePassword
import app.config.UserSettings
import app.ui.showLongToastForFragment
import app.ui.toolbar.ToolbarFragment
import config.ActivityState
import app.result5.CommonResponseResult
import error.ApiException
import com.miriria.domain.entities.commonResponse.BaseResponse
import com.miriria.domain.entities.profile.ChangePasswordReqDto
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent
import profile.viewmodel.ChangePasswordViewModel
import resources.ColorIds
import resources.StringIds
import status.ResponseStatus

internal class ChangePasswordFragment : ToolbarFragment() {
    /**
     * Set in onCreateView and cleared in onDestroy; every other access uses safe calls, so calls
     * made while it is null change nothing.
     */
    private var binding: FormLayoutBinding? = null
    internal val viewModel by viewModel<ChangePasswordViewModel>()
    internal val configModule: Lazy<ActivityState> =
        KoinJavaComponent.inject(ActivityState::class.java, named("config_module"))
    internal val configRepository by inject<UserSettings>()
    /**
     * Holds the text form of args.type(), or stays null when the fragment was opened without an
     * arguments bundle.
     */
    internal var argument: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // navArgs reads the fragment's arguments when first accessed and throws if they are null,
        // so the check keeps a bare launch from failing.
        if (arguments != null) {
            val args: ChangePasswordArgs by navArgs()
            argument = args.type().toString()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FormLayoutBinding.inflate(inflater, container, false)
        binding?.footerLayout?.let { setupToolbar(it) }
        // The non-null assertion holds because binding was assigned two lines above.
        return binding?.root!!
    }

    override fun onDestroy() {
        super.onDestroy()
        binding?.unbind()
        binding = null
        argument = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.submitText?.setBackgroundDrawable(roundedBackground(requireContext(), 50F))
        titleText?.visibility = View.VISIBLE
        titleText?.text = resources.getString(StringIds.changePassword)
        // themeColor returns a color string, which Color.parseColor turns into the int that
        // setTextColor needs.
        titleText?.setTextColor(Color.parseColor(activity?.let { themeColor(it) }))
        // Characters 69..82 of the hint text form a clickable, colored link
        val ss = SpannableString(getString(StringIds.passwordLink))
        // The passwordLink string must be at least 82 characters long, or setSpan throws
        // IndexOutOfBoundsException. Both spans use the same exclusive range, so text typed at
        // either edge is not added to the link.
        ss.setSpan(ClickableNavigationSpan(this), 69, 82, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ss.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(requireContext(), ColorIds.colorLink)),
            69,
            82,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding?.fifthLabel?.text = ss
        // Without LinkMovementMethod the TextView does not send taps to ClickableNavigationSpan.
        binding?.fifthLabel?.movementMethod = LinkMovementMethod.getInstance()
        setClickListeners()
    }

    fun setClickListeners() {
        // backButton and closeButton come from ToolbarFragment and may be null, so they get
        // listeners only when present.
        backButton?.setOnClickListener { handleBackClick() }
        closeButton?.setOnClickListener { handleCloseClick() }
        binding?.submitText?.setOnClickListener { handleSubmitClick() }
    }

    /**
     * Close and back both trigger the activity's back handling, so they act the same.
     */
    private fun handleCloseClick() {
        activity?.onBackPressed()
    }

    private fun handleBackClick() {
        activity?.onBackPressed()
    }

    /**
     * The checks run in order and stop at the first failure: secondInput filled, thirdInput
     * filled, validatePassword passing, and thirdInput equal to firstInput. Each failing step
     * shows its own label, and each passing step hides it. A label from an earlier attempt stays
     * as it was if a later attempt fails at an earlier step. For example, firstLabel stays visible
     * after a mismatch if the next attempt leaves secondInput empty.
     */
    private fun handleSubmitClick() {
        if (binding?.secondInput?.text.isNullOrEmpty()) {
            binding?.thirdLabel?.visibility = View.VISIBLE
            binding?.thirdLabel?.text = resources.getString(StringIds.fieldRequired)
            binding?.invalidateAll()
        } else {
            binding?.thirdLabel?.visibility = View.GONE
            binding?.invalidateAll()
            if (binding?.thirdInput?.text.isNullOrEmpty()) {
                binding?.sixthLabel?.visibility = View.VISIBLE
                binding?.sixthLabel?.text = resources.getString(StringIds.fieldRequired)
                binding?.invalidateAll()
            } else {
                binding?.sixthLabel?.visibility = View.GONE
                binding?.invalidateAll()
                // validatePassword returns a Pair: first is the pass flag and second is the
                // message that sixthLabel shows on failure.
                val validation = binding?.thirdInput?.text.toString().validatePassword(
                    binding?.firstInput?.text.toString(),
                    context
                )
                if (!validation.first) {
                    binding?.sixthLabel?.visibility = View.VISIBLE
                    binding?.sixthLabel?.text = validation.second
                    binding?.invalidateAll()
                } else {
                    binding?.sixthLabel?.visibility = View.GONE
                    binding?.invalidateAll()
                    if (binding?.thirdInput?.text.toString() != binding?.firstInput?.text.toString()) {
                        binding?.firstLabel?.visibility = View.VISIBLE
                        binding?.firstLabel?.text =
                            resources.getString(StringIds.passwordMismatch)
                        binding?.invalidateAll()
                    } else {
                        binding?.firstLabel?.visibility = View.GONE
                        binding?.invalidateAll()
                        // The request takes thirdInput as its first argument and secondInput as
                        // its second.
                        val changePassword = ChangePasswordReqDto(
                            binding?.thirdInput?.text.toString(), binding?.secondInput?.text.toString()
                        )
                        // Collection runs in lifecycleScope, so it is cancelled when the fragment
                        // is destroyed. Each successful submit starts a new collection.
                        lifecycleScope.launch {
                            this@ChangePasswordFragment.changePassword(changePassword).collect { renderState(it) }
                        }
                    }
                }
            }
        }
    }

    /**
     * Idle puts the submit button into a loading state, and Success and Failure restore it. A null
     * state or any other subtype leaves the views unchanged.
     */
    private fun renderState(state: CommonResponseResult?) {
        if (state is CommonResponseResult.Idle) {
            binding?.submitText?.isClickable = false
            binding?.progressBar?.visibility = View.VISIBLE
            binding?.submitText?.setTextColor(resources.getColor(ColorIds.colorDisabled))
        } else if (state is CommonResponseResult.Success) {
            binding?.submitText?.isClickable = true
            binding?.progressBar?.visibility = View.GONE
            binding?.submitText?.setTextColor(resources.getColor(ColorIds.colorEnabled))
            val message = state.commonResponse.statusMessage
            val statusCode = state.commonResponse.statusCode
            // This flag picks the positive button text (loginAgain or ok) and is also passed to
            // ChangePasswordRedirectListener, which decides what the positive click does.
            val showPositive: Boolean = ResponseStatus.DATA_FOUND.code == statusCode
            val confirmationDialog = ConfirmationDialog(
                resources.getString(StringIds.changePassword),
                message,
                true,
                true,
                "Profile",
                "NA",
                "confirmation popup"
            )
            val positiveText =
                if (showPositive) resources.getString(StringIds.loginAgain) else resources.getString(
                    StringIds.ok
                )
            // Inside apply, this is the dialog, so both listeners get the dialog instance. The
            // dialog is shown only while the fragment is attached to an activity.
            confirmationDialog.apply {
                setPositiveText(positiveText)
                setNegativeText("")
                setPositiveListener(ChangePasswordRedirectListener(showPositive, this@ChangePasswordFragment, this))
                setNegativeListener(DismissDialogNegativeListener(this))
                this@ChangePasswordFragment.activity?.supportFragmentManager?.let {
                    show(it, "TAG")
                }
            }
        } else if (state is CommonResponseResult.Failure) {
            binding?.submitText?.isClickable = true
            binding?.progressBar?.visibility = View.GONE
            val throwable = state.throwable
            if (throwable is ApiException) {
                // A non-numeric errorCode becomes 0: "12" gives 12, but "x1" gives 0.
                val error = BaseResponse().apply { statusCode = throwable.errorCode.toIntOrNull() ?: 0; statusMessage = throwable.errorMessage }
                // The message is chosen in this order: the incorrect-password code shows a fixed
                // string, otherwise a non-blank server message is shown, otherwise the generic
                // error.
                if (error?.let { ResponseStatus.INCORRECT_PASSWORD.code == it.statusCode } == true) {
                    showLongToastForFragment(getString(StringIds.incorrectPassword))
                } else if (error != null && error.statusMessage.isNotBlank()) {
                        Toast.makeText(activity, error.statusMessage, Toast.LENGTH_LONG).show()
                    } else {
                        Toast.makeText(
                            activity,
                            activity?.getString(StringIds.genericErrorMessage),
                            Toast.LENGTH_LONG
                        ).show()
                    }
            } else {
                // Any throwable that is not an ApiException gets only the generic message.
                Toast.makeText(
                    activity,
                    activity?.getString(StringIds.genericErrorMessage),
                    Toast.LENGTH_LONG
                ).show()
            }
            // The enabled color is restored after every failure branch, matching the clickable
            // reset above.
            binding?.submitText?.setTextColor(resources.getColor(ColorIds.colorEnabled))
        }
    }

    /**
     * Forwards the request to the view model and returns its Flow, which handleSubmitClick
     * collects.
     */
    private fun changePassword(changePassword: ChangePasswordReqDto): Flow<CommonResponseResult> {
        return viewModel.changePassword(changePassword)
    }
}
