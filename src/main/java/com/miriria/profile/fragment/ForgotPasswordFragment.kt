/*
 * Lets the user request a password-reset email from a toolbar screen with one text input and a
 * submit action. Submitting non-empty input collects ForgotPasswordViewModel.forgotPassword in
 * lifecycleScope and passes each UserActionResult to handleResetState. That method toggles the
 * action button and progress bar and shows a message dialog whose OK navigates up. Empty input
 * only shows a toast. The binding field is private but exposed through the public getBinding, and
 * it is held from onCreateView until onDestroy.
 */
package com.miriria.profile.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import app.databinding6.AbstractSearchBinding
import dialog.DialogFragmentFactory
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.di8.ForgotPasswordWatcher
import res.R
import app.result5.UserActionResult
import app.ui.ToastHelper
import app.ui.toolbar.ToolbarFragment
import app.feed.util.ActivityUtils
import profile.viewmodel.ForgotPasswordViewModel

class ForgotPasswordFragment : ToolbarFragment() {
    private val viewModel: ForgotPasswordViewModel by viewModel()
    private var binding: AbstractSearchBinding? = null

    private fun onNavigateClick(@Suppress("UNUSED_PARAMETER") view: View) = activity?.onBackPressed()

    private fun onBackClick(@Suppress("UNUSED_PARAMETER") view: View) = activity?.onBackPressed()

    private fun onSubmitClick(@Suppress("UNUSED_PARAMETER") view: View) {
        // The text is not trimmed, so input made only of spaces counts as non-empty and is sent.
        val email = binding?.input?.text.toString()
        if (email.isNotEmpty()) {
            lifecycleScope.launch {
                requestPasswordReset(email).collect { result ->
                    handleResetState(result)
                }
            }
        } else {
            ToastHelper.showLongToast(context, resources.getString(R.string.enter_email))
        }
    }

    private fun requestPasswordReset(email: String) = viewModel.forgotPassword(email)

    /**
     * Idle disables the action, shows progress and greys the text. Success restores the action and
     * shows the response's statusMessage. Failure shows the throwable's message and leaves the
     * button state unchanged. Loading changes nothing.
     */
    private fun handleResetState(result: UserActionResult) {
        when (result) {
            is UserActionResult.Idle -> {
                binding?.action?.isClickable = false
                binding?.progress?.visibility = View.VISIBLE
                binding?.action?.setTextColor(resources.getColor(R.color.dialog_gray_text, null))
            }
            is UserActionResult.Success -> {
                binding?.action?.isClickable = true
                binding?.progress?.visibility = View.GONE
                binding?.action?.setTextColor(resources.getColor(R.color.white_40p, null))
                showMessageDialog(result.commonResponse.statusMessage)
            }
            is UserActionResult.Failure -> showMessageDialog(
                result.throwable.message.toString()
            )
            is UserActionResult.Loading -> Unit
        }
    }

    private fun setupListeners() {
        // ForgotPasswordWatcher receives this fragment and is attached to the input before the
        // click listeners are set.
        getBinding()?.input?.addTextChangedListener(ForgotPasswordWatcher(this))
        // backButton and closeButton may be null, hence the safe calls inside with; both lead to
        // the activity's onBackPressed.
        with(backButton) {
            this?.setOnClickListener {
                onBackClick(it)
            }
        }
        with(closeButton) {
            this?.setOnClickListener {
                onNavigateClick(it)
            }
        }
        getBinding()?.action?.setOnClickListener {
            onSubmitClick(it)
        }
    }

    fun getBinding(): AbstractSearchBinding? {
        return binding
    }

    /**
     * The dialog's only button navigates up, so acknowledging either a success or a failure
     * message leaves this screen.
     */
    private fun showMessageDialog(message: String?) {
        val dialog = DialogFragmentFactory(
            title = resources.getString(R.string.forgot_password),
            message = message,
            positive = resources.getString(R.string.ok),
            positiveCallback = { findNavController().navigateUp() }
        )
        activity?.supportFragmentManager?.let { dialog.show(it, "TAG") }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            navArgs<ForgotPasswordArgumentsProvider>().value.username
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The toolbar is configured from the binding's container before the root is returned.
        binding = AbstractSearchBinding.inflate(inflater, container, false)
        binding?.container?.let {
            setupToolbar(it)
        }
        return binding!!.root
    }

    /**
     * The binding is released in onDestroy, so it persists across view destruction while the
     * fragment is kept.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding?.unbind()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        titleText?.visibility = View.VISIBLE
        titleText?.text = resources.getString(R.string.forgot_password)
        titleText?.setTextColor(Color.parseColor(activity?.let { ActivityUtils.getToolbarColor(it) }))

        binding?.action?.let {
            ActivityUtils.getAccentColor(it.context)
        }

        // setting primary btn here
        binding?.action?.setBackgroundDrawable(ActivityUtils.roundedBackground(requireContext(), 50f))
        setupListeners()
    }
}
