/*
 * An activity shown as a login prompt with two login actions and a close action. Both login
 * actions fire the same in-app deep link for result with request code 100, and they differ only in
 * the "redirect_login" extra. A successful result closes the prompt. The activity registers itself
 * in ActivityStack in onCreate and unregisters in onDestroy, so the stack holds it only while it
 * is alive.
 */
package com.miriria.presentation.dialog

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.core.content.ContextCompat
import base.BaseActivity
import app.databinding.SummaryItemBinding
import app.feed.util.ActivityUtils
import config.ActivityState
import app.bindingadapters.ActivityStack
import app.bindingadapters.prefixWithPackage
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent.inject
import res.R

class LoginDialog : BaseActivity() {


    /**
     * Stays null until onCreate inflates it, so the click setup must run after inflation.
     */
    private var binding: SummaryItemBinding? = null
    private val configModule: ActivityState by inject(
        ActivityState::class.java,
        qualifier = named("config_module")
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window: Window = window
        // The window draws its own system bar background and has translucent status cleared, which
        // lets the status bar colour below take effect.
        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = ContextCompat.getColor(this, R.color.overlay_color)
        binding = SummaryItemBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        ActivityStack.pushActivity(this)
        setupClickListeners()
    }

    private fun setupClickListeners() {
        // The title starts the redirecting login, the subtitle starts the plain login, and the
        // divider closes the prompt.
        binding?.titleText?.setOnClickListener { v: View? -> launchRedirectLogin(v) }
        binding?.subtitleText?.setOnClickListener { v: View? -> launchLogin(v) }
        binding?.divider?.setOnClickListener { v: View? -> closeDialog(v) }
        // The subtitle's background is replaced with a rounded shape of radius 50.
        binding?.subtitleText?.setBackgroundDrawable(
            ActivityUtils.createRoundedBackground(this, 50f)
        )
    }

    private fun launchRedirectLogin(v: View?) {
        // setPackage keeps the deep link inside this app. Request code 100 is the value that
        // onActivityResult checks.
        startActivityForResult(
            Intent(Intent.ACTION_VIEW)
                .setPackage(packageName)
                .setData(
                    Uri.parse(
                        resources.getString(R.string.deep_link_login).prefixWithPackage(
                            configModule.getConfig().appContext
                        )
                    )
                )
                .putExtra("login_req_code", 100)
                .putExtra("redirect_login", true),
            100
        )
    }

    private fun launchLogin(v: View?) {
        startActivityForResult(
            Intent(Intent.ACTION_VIEW)
                .setPackage(packageName)
                .setData(
                    Uri.parse(
                        resources.getString(R.string.deep_link_login).prefixWithPackage(
                            configModule.getConfig().appContext
                        )
                    )
                )
                .putExtra("login_req_code", 100)
                .putExtra("redirect_login", false),
            100
        )
    }

    private fun closeDialog(v: View?) {
        finish()
    }

    /**
     * Removing the activity here mirrors the push in onCreate, so the stack drops it however the
     * prompt closes.
     */
    override fun onDestroy() {
        super.onDestroy()
        (ActivityStack.removeActivity(this))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful login for request 100 closes the prompt. A cancelled or failed login
        // leaves it open so the user can retry.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            finish()
        }
    }

}
