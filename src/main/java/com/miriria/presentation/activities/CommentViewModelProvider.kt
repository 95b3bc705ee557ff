/*
 * Each call returns k80.a_2.c.a, with the activity passed as both of its arguments.
 */
package com.miriria.presentation.activities

import androidx.activity.ComponentActivity

	class CommentViewModelProvider(
		private val activity: ComponentActivity
	) : () -> k80.a_2 {
		override fun invoke(): k80.a_2 {
			return k80.a_2.c.a(activity, activity)
		}
	}
