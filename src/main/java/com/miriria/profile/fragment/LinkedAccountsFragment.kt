/*
 * Shows a Facebook and an Instagram account as linked or unlinked on one inflated layout, and
 * keeps each account's link flag in UserSettings. onCreateView inflates the binding, and
 * onViewCreated sets the title and click listeners. onResume then redraws both accounts from the
 * saved flags. Unlinking goes through a confirmation dialog. Instagram is linked directly when its
 * app is installed. Facebook uses isLoggedIn with checkBox, leftImage and subtitleText, and
 * Instagram uses isFirstLaunch with radio, endImage and footerText.
 */
package com.miriria.profile.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import app.ui.toolbar.ToolbarFragment
import app.config.UserSettings
import dialog.ConfirmationDialog
import app.feed.util.ActivityUtils
import app.feed.util.isPackageInstalled
import app.databinding6.CheckableItemBinding
import com.miriria.domain.entities.profile.SocialAccountType
import resources.DrawableIds
import resources.StringIds

class LinkedAccountsFragment : ToolbarFragment() {

    /**
     * Set in onCreateView and cleared in onDestroy. Every use is a null-checked call, so a handler
     * that runs with no binding changes nothing.
     */
    var binding: CheckableItemBinding? = null
    /**
     * LinkedAccountsLazy resolves this on first use, with no qualifier or parameters. The
     * synchronized mode allows only one resolution, even if threads race.
     */
    private val viewModel: UserSettings by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        LinkedAccountsLazy(this, null, null)
    )

    override fun onCreate(savedInstanceState: Bundle?){
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // setupToolbar runs inside also, before the binding field is assigned, and gets the new
        // layout's mainLayout.
        binding = CheckableItemBinding.inflate(inflater, container, false).also {
            setupToolbar(it.mainLayout)
        }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?){
        super.onViewCreated(view, savedInstanceState)
        titleText?.apply {
            visibility = View.VISIBLE
            text = this@LinkedAccountsFragment.resources.getString(StringIds.linkedAccountsTitle)
            // Color.parseColor reads the accent value from ActivityUtils, so that value has to be
            // a color string the method accepts, such as #RRGGBB.
            setTextColor(Color.parseColor(activity?.let { ActivityUtils.getAccentColor(it) }))
        }
        bindClickListeners()
    }

    /**
     * Back and a tap on the toolbar layout both call onBackPressed. itemLayout gets a do-nothing
     * listener, which makes it clickable so its taps stop there. radioLayout starts Instagram
     * linking.
     */
    fun bindClickListeners() {
        backButton?.setOnClickListener(::onBackClick)
        toolbarLayout?.setOnClickListener(::onCloseClick)
        binding?.checkBox?.setOnClickListener(::onFacebookClick)
        binding?.radio?.setOnClickListener(::onInstagramClick)
        binding?.itemLayout?.setOnClickListener(::ignoreClick)
        binding?.radioLayout?.setOnClickListener(::onConnectInstagram)
    }

    private fun ignoreClick(view: View) {}

    private fun onBackClick(view: View) {
        activity?.onBackPressed()
    }

    private fun onCloseClick(view: View) {
        activity?.onBackPressed()
    }

    /**
     * The unlink dialog opens only when the tap unchecks the box, which is then shown checked
     * again until the unlink is confirmed. Otherwise a tap does nothing.
     */
    private fun onFacebookClick(view: View) {
        val isVisible = binding?.checkBox?.isChecked == false
        if (isVisible) {
            binding?.checkBox?.isChecked = true
            showUnlinkDialog(SocialAccountType.FACEBOOK.accountType)
        }
    }

    private fun onInstagramClick(view: View) {
        // Same rule as the Facebook handler, but for the radio button: only a tap that leaves it
        // unchecked restores the check and opens the Instagram unlink dialog.
        val isVisible = binding?.radio?.isChecked == false
        if (isVisible) {
            binding?.radio?.isChecked = true
            showUnlinkDialog(SocialAccountType.INSTAGRAM.accountType)
        }
    }

    /**
     * Any type other than the Instagram value, not only Facebook's, picks the Facebook message
     * and, on confirm, the Facebook branch. For example, an unknown string clears isLoggedIn.
     */
    fun showUnlinkDialog(type: String) {
        val dialog = ConfirmationDialog(
            "", if (type == SocialAccountType.INSTAGRAM.accountType) {
                requireActivity().getString(StringIds.unlinkInstagramMessage)
            } else {
                requireActivity().getString(StringIds.unlinkFacebookMessage)
            }, true, false, "Profile", "NA",
            "confirmation popup"
        )
        dialog.showHeader = false
        dialog.setNegativeText(resources.getString(StringIds.cancelLabel))
        dialog.setPositiveText(resources.getString(StringIds.confirmLabel))
        dialog.isCancelable = false
        // Confirming dismisses first, then saves the flag as false and hides and unchecks that
        // account's controls. This is the same end state that resetInstagramState and
        // resetFacebookState produce, so all three must change together.
        dialog.setPositiveListener(object : ConfirmationDialog.PositiveListener {
            override fun onPositive() {
                dialog.dismiss()
                if (type == SocialAccountType.INSTAGRAM.accountType) {
                    viewModel.isFirstLaunch = false
                    binding?.endImage?.setImageResource(DrawableIds.instagramUnlinked)
                    binding?.footerText?.visibility = View.GONE
                    binding?.radio?.visibility = View.GONE
                    binding?.radio?.isChecked = false
                } else {
                    viewModel.isLoggedIn = false
                    binding?.leftImage?.setImageResource(DrawableIds.facebookUnlinked)
                    binding?.subtitleText?.visibility = View.GONE
                    binding?.checkBox?.visibility = View.GONE
                    binding?.checkBox?.isChecked = false
                }
            }
        })
        // Cancel only dismisses. The click handler has already set the control checked again, so
        // the account stays shown as linked.
        dialog.setNegativeListener(object : ConfirmationDialog.NegativeListener {
            override fun onNegative() {
                dialog.dismiss()
            }
        })
        // With no activity attached, the dialog is not shown.
        activity?.supportFragmentManager?.let {
            dialog.show(it, "TAG")
        }
    }

    /**
     * Links Instagram only if the Instagram app is installed. It then saves isFirstLaunch as true
     * and shows the linked icon, the footer and a checked radio; otherwise it shows a short toast.
     */
    private fun onConnectInstagram(view: View) {
        if (requireContext().packageManager.isPackageInstalled("com.instagram.android")) {
            viewModel.isFirstLaunch = true
            binding?.endImage?.setImageResource(DrawableIds.instagramLinked)
            binding?.footerText?.visibility = View.VISIBLE
            binding?.radio?.visibility = View.VISIBLE
            binding?.radio?.isChecked = true
        } else {
            Toast.makeText(requireContext(), resources.getString(StringIds.instagramNotInstalled), Toast.LENGTH_SHORT).show()
        }
    }
    /**
     * Every resume reapplies state from settings and overrides earlier taps. Guests are left
     * untouched. Otherwise each account's saved flag decides between showing it linked and
     * resetting and saving it as unlinked.
     */
    override fun onResume() {
        super.onResume()
        if (!viewModel.isGuest) {
            // In this fragment isLoggedIn is only ever set false, so Facebook shows as linked only
            // when the flag was saved true elsewhere.
            if (viewModel.isLoggedIn) {
                binding?.subtitleText?.visibility = View.VISIBLE
                binding?.checkBox?.visibility = View.VISIBLE
                binding?.checkBox?.isChecked = true
            } else {
                resetFacebookState()
            }
            // isFirstLaunch acts as the saved Instagram link flag: onConnectInstagram sets it true
            // and unlinking clears it.
            if (viewModel.isFirstLaunch) {
                binding?.endImage?.setImageResource(DrawableIds.instagramLinked)
                binding?.footerText?.visibility = View.VISIBLE
                binding?.radio?.visibility = View.VISIBLE
                binding?.radio?.isChecked = true
            } else {
                resetInstagramState()
            }
        }
    }

    /**
     * Writes false back even when it is already false, so each resume of a non-guest with Facebook
     * unlinked rewrites the flag.
     */
    private fun resetFacebookState() {
        viewModel.isLoggedIn = false
        binding?.leftImage?.setImageResource(DrawableIds.facebookUnlinked)
        binding?.subtitleText?.visibility = View.GONE
        binding?.checkBox?.visibility = View.GONE
        binding?.checkBox?.isChecked = false
    }

    private fun resetInstagramState() {
        viewModel.isFirstLaunch = false
        binding?.endImage?.setImageResource(DrawableIds.instagramUnlinked)
        binding?.footerText?.visibility = View.GONE
        binding?.radio?.visibility = View.GONE
        binding?.radio?.isChecked = false
    }

    /**
     * Unbinds and drops the binding. Later handler calls then find it null and do nothing.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding?.unbind()
        binding = null
    }


}
