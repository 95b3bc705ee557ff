/*
 * Hosts the leaderboard screen: it loads the app Koin module at construction, applies the
 * configured language before the base context is attached, and stays registered with ActivityStack
 * from onCreate until onDestroy.
 */
package com.miriria.leaderboard.ui

import android.content.Context
import android.os.Bundle
import config.ActivityState
import app.notification.ui.BaseActivity
import app.R
import app.bindingadapters.ActivityStack
import app.bindingadapters.LocaleConfigurator
import device.DeviceCapabilities
import image.pipeline.ImagePipelineInitializer
import java.lang.ref.WeakReference
import di2.getAppModule
import org.koin.core.context.loadKoinModules
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent.inject

class LeaderBoardActivity : BaseActivity() {

    /**
     * Lazy, so the Koin lookup waits until attachBaseContext, after the init block has loaded the
     * module.
     */
    private val config: Lazy<ActivityState> =
        inject(ActivityState::class.java, named("config_module"))

    init {
        loadKoinModules(getAppModule())
    }

    override fun attachBaseContext(newBase: Context) {
        // Applied before super.attachBaseContext, since the override must precede any resource
        // access.
        applyOverrideConfiguration(
            LocaleConfigurator.createConfiguration(config.value.config.language)
        )
        super.attachBaseContext(newBase)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_leader_board)
        ActivityStack.pushActivity(this)

        // The image pipeline is set up here only when the capability check fails.
        if (!DeviceCapabilities.isCapable()) {
            ImagePipelineInitializer.initialize(WeakReference(application), false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityStack.removeActivity(this)
    }
}
