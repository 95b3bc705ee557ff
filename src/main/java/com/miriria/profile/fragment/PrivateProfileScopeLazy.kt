/*
 * Produces a k80.a_2 by calling k80.a_2.c.a with the fragment as both arguments.
 */
package com.miriria.profile.fragment

import androidx.fragment.app.Fragment

class PrivateProfileScopeLazy(private val fragment: Fragment) : Function0<k80.a_2> {
    override fun invoke(): k80.a_2 =
        k80.a_2.c.a(fragment, fragment)
}
