/*
 * A clickable text span that, when tapped, navigates from the change-password screen to the help
 * destination through the fragment's NavController, carrying over the fragment's argument.
 */
package app.di8

import android.text.style.ClickableSpan
import android.view.View
import androidx.navigation.fragment.findNavController
import com.miriria.profile.fragment.ChangePasswordFragment

internal class ClickableNavigationSpan(
    private val changePasswordFragment: ChangePasswordFragment
) : ClickableSpan() {
    override fun onClick(widget: View) {
        val action = ChangePasswordDirections.actionChangePasswordToHelp()
        action.setArguments(changePasswordFragment.argument)
        changePasswordFragment.findNavController().navigate(action)
    }
}
