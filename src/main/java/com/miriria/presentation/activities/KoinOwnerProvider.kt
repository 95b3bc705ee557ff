package com.miriria.presentation.activities

import androidx.activity.ComponentActivity

/** Builds the view model owner from the activity, used as both store owner and state registry owner. */
internal class KoinOwnerProvider(private val activity: ComponentActivity) : () -> k80.a_2 {
    /**
     * Calls the factory on every invoke; nothing is cached here.
     */
    override fun invoke(): k80.a_2 = k80.a_2.c.a(activity, activity)
}
