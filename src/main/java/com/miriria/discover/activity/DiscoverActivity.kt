/*
 * Sets the activity's resources to the configured locale as its context attaches, then fills the
 * root view with DiscoverFragment in onCreate. The Koin ActivityState is first resolved in
 * attachBaseContext, before onCreate, and the activity stays in ActivityStack from onCreate until
 * onDestroy.
 */
package com.miriria.discover.activity

import android.content.Context
import android.os.Bundle
import app.bindingadapters.ActivityStack
import app.bindingadapters.LocaleConfigurator
import app.databinding3.ConstraintRootBinding2
import base.BaseActivity
import com.miriria.discover.fragment.DiscoverFragment
import config.ActivityState

/**
 * Hosts the discover screen (the feed's discover icon opens it), as HashtagSeeActivity hosts its
 * fragment.
 */
class DiscoverActivity : BaseActivity() {

	val configModuleLazy: Lazy<ActivityState> = org.koin.java.KoinJavaComponent.inject(
		ActivityState::class.java,
		org.koin.core.qualifier.named("config_module")
	)

	override fun attachBaseContext(newBase: Context?) {
		// The override must be applied before super.attachBaseContext, because the configuration
		// can no longer change once resources are in use.
		applyOverrideConfiguration(
			LocaleConfigurator.createConfiguration(
				configModuleLazy.value.locale.language
			)
		)
		super.attachBaseContext(newBase)
	}

	private var binding: ConstraintRootBinding2? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = ConstraintRootBinding2.inflate(layoutInflater)
		setContentView(binding?.root)
		ActivityStack.pushActivity(this)
		binding?.constraintRoot?.let {
			supportFragmentManager.beginTransaction()
				.replace(it.id, DiscoverFragment(), DiscoverFragment::class.java.canonicalName)
				.commit()
		}
	}

	override fun onDestroy() {
		super.onDestroy()
		// Cleared so the destroyed views are no longer held; the stack entry added in onCreate is
		// removed next.
		binding = null
		ActivityStack.removeActivity(this)
	}
}
