/*
 * A function object that returns k80.a_2.c.a called with the fragment as both arguments.
 */
package app.sheets

import androidx.fragment.app.Fragment

class FragmentViewModelProvider(private val fragment: Fragment): () -> k80.a_2  {
    operator override fun invoke(): k80.a_2 {
        return k80.a_2.c.a(fragment,fragment)
    }
}
