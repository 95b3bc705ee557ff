package com.miriria.sound.ui

import android.content.Context
import android.os.Bundle

import base.BaseActivity
import config.ActivityState
import databinding.ActivitySoundBinding
import injection.ConfigLookup
import app.bindingadapters.LocaleConfigurator
import modules.loadModule
import qualifier.Qualifiers
import app.di2.DiModule

class SoundActivity : BaseActivity() {

    private val configLazy by ConfigLookup.inject<ActivityState>(ActivityState::class.java, Qualifiers.named("config_module"))

    init {
        // Runs at construction, before attachBaseContext first reads configLazy, so the module's
        // definitions are loaded by the time of that lookup.
        loadModule(DiModule.module)
    }


    override fun attachBaseContext(newBase: Context?) {
        // The locale override is applied before super.attachBaseContext, while resources are not
        // yet in use and the override can still take effect.
        applyOverrideConfiguration(LocaleConfigurator.createConfiguration(configLazy.userSettings.language))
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
