/*
 * Returns the fragment's arguments Bundle and throws IllegalStateException naming the fragment
 * when none were set.
 */
package com.miriria.profile.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment

class ProfileArgumentsLazy(private val fragment: Fragment): Function0<Bundle> {
    override fun invoke(): Bundle = fragment.arguments ?: throw IllegalStateException(
        "Fragment $fragment has null arguments"
    )
}
