/*
 * On each invoke, returns a_2.c.a called with the wrapped fragment as both arguments.
 */
package app.ui.confirm

import androidx.fragment.app.Fragment
import k80.a_2

internal class FragmentKoinLazy(private val fragment: Fragment) : Function0<a_2> {

    override fun invoke(): a_2 {
        return a_2.c.a(fragment, fragment)
    }
}
