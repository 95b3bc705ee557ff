/*
 * Sets an inflated FragmentLayoutBinding's root as its content view and keeps itself registered in
 * ActivityStack for as long as it lives.
 */
package com.miriria.notification

import android.os.Bundle
import app.ui.binding2.FragmentLayoutBinding
import app.bindingadapters.ActivityStack
import app.notification.ui.RepostDialog

class NotificationActivity : RepostDialog() {
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		val r = FragmentLayoutBinding.inflate(layoutInflater).root
		setContentView(r)
		ActivityStack.pushActivity(this)

	}

	override fun onDestroy() {
		super.onDestroy()
		// Removes the entry pushed in onCreate, so each push is paired with one removal.
		ActivityStack.removeActivity(this)
	}

}
