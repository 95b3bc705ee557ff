/*
 * Hosts the sound screen. Koin modules are loaded at construction, the injected ActivityState
 * config's language sets a locale override while the base context is attached, and onCreate
 * inflates ActivitySoundBinding as the content view.
 */
package com.miriria.sound.ui

import android.content.Context
import android.os.Bundle

import base.BaseActivity
import config.ActivityState
import databinding.ActivitySoundBinding
import org.koin.java.KoinJavaComponent
import app.bindingadapters.LocaleConfigurator
import org.koin.core.context.loadKoinModules
import org.koin.core.qualifier.named
import app.di2.module

class SoundActivity : BaseActivity() {

    /**
     * Lazy delegate: resolved on first read, qualified by config_module.
     */
    private val configLazy by KoinJavaComponent.inject<ActivityState>(ActivityState::class.java, named("config_module"))

    init {
        // Runs at construction, so the module is loaded before attachBaseContext first reads
        // configLazy.
        loadKoinModules(module)
    }


    override fun attachBaseContext(newBase: Context?) {
        applyOverrideConfiguration(LocaleConfigurator.createConfiguration(configLazy.config.language))
        super.attachBaseContext(newBase)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivitySoundBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }



    override fun onDestroy() {
        super.onDestroy()
    }

}
