/*
 * Shows the private profile's toolbar only while the app bar is fully collapsed, and sets it to
 * GONE in every other expansion state. Slide progress is ignored, so the toolbar changes only when
 * the state changes.
 */
package app.di8

import android.view.View
import app.ui.AppBarStateListener
import com.google.android.material.appbar.AppBarLayout
import com.miriria.profile.fragment.PrivateProfileFragment

class PrivateProfileAppBarListener(
    private val privateProfileFragment: PrivateProfileFragment
) : AppBarStateListener() {
    override fun onStateChanged(appBarLayout: AppBarLayout?, state: AppBarStateListener.ExpansionState) {
        if (state == AppBarStateListener.ExpansionState.COLLAPSED) {
            // When binding or its toolbar is null, the visibility change is skipped.
            privateProfileFragment.binding?.toolbar?.visibility = View.VISIBLE
        } else {
            privateProfileFragment.binding?.toolbar?.visibility = View.GONE
        }
    }

    override fun onSlide(state: AppBarStateListener.ExpansionState, slideOffset: Float) {
        // Do nothing on slide for private profile
    }
}
