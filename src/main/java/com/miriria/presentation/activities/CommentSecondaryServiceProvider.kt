/*
 * Each call passes the callbacks to i80.a_2.a, follows e() and i(), then asks g for ConfigStore
 * with the stored qualifier and parameters producer.
 */
package com.miriria.presentation.activities

import android.content.ComponentCallbacks
import app.config.ConfigStore

	class CommentSecondaryServiceProvider(
		private val callbacks: ComponentCallbacks,
		private val qualifier: a90.a_2?,
		private val parameters: () -> z80.a_2?
	) : () -> ConfigStore {
		override fun invoke(): ConfigStore {
			return i80.a_2.a(callbacks).e().i()
				.g(ConfigStore::class, qualifier, parameters)
		}
	}
