/*
 * Swaps the fragment in a container within one transaction and tags it with its class's canonical
 * name.
 */
package app.ui

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

object FragmentNavigator {

    fun replaceFragment(
        activity: AppCompatActivity?,
        fragment: Fragment,
        containerId: Int,
        addToBackStack: Boolean
    ) {
        // A null activity makes the call a no-op.
        if (activity == null) return
        val transaction = activity.supportFragmentManager.beginTransaction()
        // Records the replace on the back stack, named like the tag, so Back reverses it.
        if (addToBackStack) transaction.addToBackStack(fragment.javaClass.canonicalName)
        transaction.replace(containerId, fragment, fragment.javaClass.canonicalName)
        transaction.commit()
    }

}
