/*
 * Hosts the challenge detail layout in an activity that applies the configured language and
 * registers itself in ActivityStack between onCreate and onDestroy.
 */
package com.miriria.challenges.ui

import android.content.Context
import android.os.Bundle
import app.bindingadapters.ActivityStack
import app.bindingadapters.LocaleConfigurator
import app.validation.di.getValidationModule
import layouts.ChallengesIds
import config.ActivityState
import org.koin.core.context.loadKoinModules
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent
import app.notification.ui.BaseActivity

class ChallengesDetailActivity : BaseActivity() {
    init {
        // Runs at construction, before attachBaseContext, so validation definitions are registered
        // ahead of every lifecycle step.
        loadKoinModules(getValidationModule())
    }

    private val configManager: ActivityState by KoinJavaComponent.inject<ActivityState>(ActivityState::class.java, named("config_module"))

    override fun attachBaseContext(newBase: Context?) {
        // The override configuration must be applied before the base context is attached and its
        // resources are read.
        applyOverrideConfiguration(
            LocaleConfigurator.createConfiguration(configManager.config.language)
        )
        super.attachBaseContext(newBase)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityStack.pushActivity(this@ChallengesDetailActivity)
        setContentView(ChallengesIds.detailLayout)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with pushActivity in onCreate.
        ActivityStack.removeActivity(this@ChallengesDetailActivity)
    }
}
