/*
 * Supplies a k80.a_2 value on each call, created by k80.a_2.c.a with the same activity passed as
 * both arguments.
 */
package com.miriria.presentation.activities

import androidx.activity.ComponentActivity

internal class ActivityOwnerProvider(private val activity: ComponentActivity) : () -> k80.a_2 {
    override fun invoke(): k80.a_2 = k80.a_2.c.a(activity, activity)
}
