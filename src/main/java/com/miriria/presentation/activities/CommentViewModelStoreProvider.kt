/*
 * Each call returns the result of m80.a_2.a. It passes the activity, the qualifier, the store and
 * extras producers, the CommentViewModel class and the parameters, in that order. The producers
 * are handed over without being invoked here.
 */
package com.miriria.presentation.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.s0_2
import app.presentation.CommentViewModel

	class CommentViewModelStoreProvider(
		private val activity: ComponentActivity,
		private val qualifier: a90.a_2?,
		private val storeProducer: () -> androidx.lifecycle.v1_2?,
		private val extrasProducer: () -> androidx.lifecycle.s0?,
		private val parameters: () -> z80.a_2?
	) : () -> s0_2 {
		override fun invoke(): s0_2 {
			return m80.a_2.a(
				activity,
				qualifier,
				storeProducer,
				extrasProducer,
				CommentViewModel::class,
				parameters
			)
		}
	}
