/*
 * Function object that builds a fresh a_2 per call via a_2.c.a, passing the fragment as both
 * arguments.
 */
package com.obvato.notification.fragment

import androidx.fragment.app.Fragment
import k80.a_2

class FragmentOwnerProvider(
    private val fragment: Fragment
) : () -> a_2 {

    override fun invoke(): a_2 {
        val companion: a_2.a_3 = a_2.c
        return companion.a(fragment, fragment)
    }
}
