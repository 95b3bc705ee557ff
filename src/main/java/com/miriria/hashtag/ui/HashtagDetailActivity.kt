/*
 * Hosts the hashtag detail screen inside a plain layout and closes itself when the shared loading
 * flag turns true. The activity registers itself in ActivityStack on create and removes itself on
 * destroy. It applies the configured language before the base context is attached.
 */
package com.miriria.hashtag.ui

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import base.BaseActivity
import app.bindingadapters.ActivityStack
import app.bindingadapters.LocaleConfigurator
import feedstate.FeedState
import app.databinding4.FragmentLayoutBinding
import injection.FeatureModules
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.core.context.loadKoinModules
import config.ActivityState
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent

class HashtagDetailActivity : BaseActivity() {

    /**
     * Modules are loaded in the initializer so that the lazily injected configProvider can be
     * resolved by the time attachBaseContext first reads it.
     */
    init { loadKoinModules(FeatureModules.appModule) }
    private val configProvider: ActivityState by KoinJavaComponent.inject(ActivityState::class.java, named("config_module"))

    override fun attachBaseContext(newBase: Context?) {
        // The override configuration has to be applied before super.attachBaseContext for the
        // chosen language to take effect.
        applyOverrideConfiguration(LocaleConfigurator.createConfiguration(configProvider.config.language))
        super.attachBaseContext(newBase)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = FragmentLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ActivityStack.pushActivity(this)
        observeCloseEvents()
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityStack.removeActivity(this)
    }


    fun observeCloseEvents() {
        // On a true value the activity finishes at once and launches a coroutine that resets the
        // flag to false after 200 ms.
        FeedState.loadingState.observe(this, Observer { value ->
            if(!isDestroyed && value) {
                lifecycleScope.launch {
                    delay(200)
                    FeedState.loadingState.value = false
                }
                finish()
            }
        })
    }
}
