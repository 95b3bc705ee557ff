/*
 * Yields k80.a_2.c.a applied to the fragment, passed as both arguments.
 */
package com.miriria.profile.fragment

import androidx.fragment.app.Fragment

public class ProfileScopeLazy(private val fragment: Fragment) : Function0<k80.a_2> {
    override fun invoke(): k80.a_2 = k80.a_2.c.a(fragment, fragment)
}
