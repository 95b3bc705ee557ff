/*
 * Builds a Koin ViewModelOwner whose view-model store and saved-state registry both come from the
 * fragment.
 */
package app.discover

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

class FragmentOwnerLazy(private val fragment: Fragment) : Function0<ViewModelOwner> {
    override fun invoke(): ViewModelOwner {
        return ViewModelOwner.from(fragment, fragment)
    }
}
