/*
 * Shows a WidgetDetailFragment for the id extra, or an empty string when it is absent, inside
 * contentView. The locale from the injected config_module ActivityState is applied in
 * attachBaseContext before the base context is attached. The activity registers with ActivityStack
 * in onCreate and unregisters in onDestroy.
 */
package com.miriria.discover.activity

import android.content.Context
import android.os.Bundle
import base.BaseActivity
import config.ActivityState
import app.databinding3.RootLayoutBinding
import app.discover.WidgetDetailFragment
import app.bindingadapters.ActivityStack
import app.bindingadapters.LocaleConfigurator

class ChallengesSeeActivity : BaseActivity() {

	val configModuleLazy: Lazy<ActivityState> = org.koin.java.KoinJavaComponent.inject(
		ActivityState::class.java,
		org.koin.core.qualifier.named("config_module")
	)

	override fun attachBaseContext(newBase: Context?) {
		applyOverrideConfiguration(
			LocaleConfigurator.createConfiguration(
				configModuleLazy.value.locale.language
			)
		)
		super.attachBaseContext(newBase)
	}

	private var binding: RootLayoutBinding? = null
	override fun onBackPressed() {
		// Calling finish after the default handling makes any back press close the activity, even
		// with entries on the back stack.
		super.onBackPressed()
		finish()
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = RootLayoutBinding.inflate(layoutInflater)
		setContentView(binding?.root)
		ActivityStack.pushActivity(this)
		var id = (intent.extras?.getString("id") ?: "")

		// replace runs on every onCreate, so after recreation a new fragment takes the place of
		// the restored one.
		supportFragmentManager
			.beginTransaction().apply {
				binding?.contentView?.let {
					replace(
						it.id,
						WidgetDetailFragment.newInstance(id), WidgetDetailFragment.Companion::class.java.canonicalName
					)
				}
				addToBackStack(WidgetDetailFragment.Companion.javaClass.canonicalName)
			}.commit()

	}

	override fun onDestroy() {
		super.onDestroy()
		binding = null

		ActivityStack.removeActivity(this)
	}
}
