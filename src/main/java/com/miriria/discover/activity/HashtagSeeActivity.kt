/*
 * Shows a HashtagFragment for a hashtag id and category name taken from the intent extras, inside
 * constraintRoot. The locale from the injected config_module ActivityState is applied in
 * attachBaseContext before the base context is attached. onCreate registers the activity with
 * ActivityStack, and onDestroy clears the binding and unregisters it.
 */
package com.miriria.discover.activity

import android.content.Context
import android.os.Bundle
import base.BaseActivity
import config.ActivityState
import app.databinding3.ConstraintRootBinding2
import app.discover.HashtagFragment
import app.bindingadapters.ActivityStack
import app.bindingadapters.LocaleConfigurator

class HashtagSeeActivity : BaseActivity() {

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

	private var binding: ConstraintRootBinding2? = null
	override fun onBackPressed() {
		// Any back press closes the activity after the default handling, whatever the back stack
		// depth.
		super.onBackPressed()
		finish()
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = ConstraintRootBinding2.inflate(layoutInflater)
		setContentView(binding?.root)
		ActivityStack.pushActivity(this)
		// The id and category_name extras each fall back to an empty string, and both are passed
		// to HashtagFragment.newInstance.
		var id = (intent.extras?.getString("id") ?: "")

		supportFragmentManager
			.beginTransaction().apply {
				binding?.constraintRoot?.let {
					replace(
						it.id,
						HashtagFragment.newInstance(
							id,
							intent.extras?.getString("category_name") ?: ""
						), HashtagFragment::class.java.canonicalName
					)
				}
				addToBackStack(HashtagFragment::class.java.canonicalName)
			}.commit()

	}

	override fun onDestroy() {
		super.onDestroy()
		binding = null

		ActivityStack.removeActivity(this)
	}
}
