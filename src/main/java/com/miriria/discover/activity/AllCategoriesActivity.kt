/*
 * Hosts one fragment, built by CategoriesViewModel.factory from the id extra, under a locale read
 * from the injected config_module ActivityState. attachBaseContext applies that locale, onCreate
 * inflates the layout, registers with ActivityStack and adds the fragment, and onDestroy clears
 * the binding and unregisters.
 */
package com.miriria.discover.activity

import android.content.Context
import android.os.Bundle
import base.BaseActivity
import config.ActivityState
import app.databinding3.ConstraintRootBinding
import app.discover.CategoriesViewModel
import app.bindingadapters.ActivityStack
import app.bindingadapters.LocaleConfigurator

class AllCategoriesActivity : BaseActivity() {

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

	private var binding: ConstraintRootBinding? = null
	override fun onBackPressed() {
		// The first fragment is itself added to the back stack, so a count of one means only it
		// remains and back closes the activity; deeper entries are popped one at a time.
		if (supportFragmentManager.backStackEntryCount == 1) {
			super.onBackPressed()
			finish()
		}else{
			supportFragmentManager.popBackStack()
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = ConstraintRootBinding.inflate(layoutInflater)
		setContentView(binding?.root)
		ActivityStack.pushActivity(this)
		var id = (intent.extras?.getString("id") ?: "")

		// Skipped on recreation, since the fragment manager restores the fragment it already
		// added.
		if (savedInstanceState == null) supportFragmentManager
			.beginTransaction().apply {
				binding?.contentLayout?.let {
					add(
						it.id,
						CategoriesViewModel.factory.newInstance(id),
						CategoriesViewModel.factory::class.java.canonicalName
					)
				}
				addToBackStack(CategoriesViewModel.factory.javaClass.canonicalName)
			}.commit()

	}

	override fun onDestroy() {
		super.onDestroy()
		binding = null

		ActivityStack.removeActivity(this)
	}
}
