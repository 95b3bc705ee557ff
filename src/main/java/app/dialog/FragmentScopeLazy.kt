/*
 * Builds a Koin ViewModelOwner from the fragment, passing it for both owner arguments.
 */
package app.dialog

import androidx.fragment.app.Fragment

import org.koin.androidx.viewmodel.ViewModelOwner

class FragmentScopeLazy(private val fragment: Fragment) : Function0<ViewModelOwner> {

    override fun invoke(): ViewModelOwner {
        return ViewModelOwner.from(fragment, fragment)
    }

}
