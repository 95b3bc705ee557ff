/*
 * Gives Koin the fragment as both view model store and saved-state owner, scoping the view model
 * to it.
 */
package com.miriria.feed.vertical

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

class ViewModelOwnerLambda(private val fragment: Fragment) : Function0<ViewModelOwner> {
    override fun invoke(): ViewModelOwner {
      val creatorInfoActivity=fragment
        return ViewModelOwner.from(creatorInfoActivity,creatorInfoActivity)
    }
}
