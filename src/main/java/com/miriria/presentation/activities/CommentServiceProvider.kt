/*
 * Each call goes from the stored callbacks through i80.a_2.a, e() and i(), then asks g for
 * UserSettings with the stored qualifier and parameters.
 */
package com.miriria.presentation.activities

import android.content.ComponentCallbacks
import app.config.UserSettings

	class CommentServiceProvider(
		private val callbacks: ComponentCallbacks,
		private val qualifier: a90.a_2?,
		private val parameters: () -> z80.a_2?
	) : () -> UserSettings {
		override fun invoke(): UserSettings {
			return i80.a_2.a(callbacks).e().i().g(UserSettings::class, qualifier, parameters)
		}
	}
