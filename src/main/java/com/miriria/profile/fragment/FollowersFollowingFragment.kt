/*
 * Hosts the followers or following list for one user as a child fragment, chosen by two tab
 * buttons. The argument parcel supplies the user id and the starting tab.
 */
package com.miriria.profile.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.R
import app.di8.FollowerFragment
import app.di8.FollowingFragment
import com.miriria.profile.viewstate.FollowersFollowingDetail

/**
 * The profile graph's followers/following destination: the followers list (tab 0) or the following
 * list (tab 1) of the user in the "followers_following_info" argument.
 */
class FollowersFollowingFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.profile_followers_following, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val info = arguments?.getParcelable<FollowersFollowingDetail>("followers_following_info")
        view.findViewById<Button>(R.id.followersTab)?.setOnClickListener { showTab(0, info) }
        view.findViewById<Button>(R.id.followingTab)?.setOnClickListener { showTab(1, info) }
        // Runs only on first creation: after recreation the child fragment manager restores the
        // last list itself. A missing tab starts on followers.
        if (savedInstanceState == null) showTab(info?.tab ?: 0, info)
    }

    private fun showTab(tab: Int, info: FollowersFollowingDetail?) {
        // Any tab other than 1 shows followers. USER_ID is null when the argument is absent.
        val list: Fragment = if (tab == 1) FollowingFragment() else FollowerFragment()
        list.arguments = bundleOf("USER_ID" to info?.userId)
        // commitNow applies the replace before returning.
        childFragmentManager.beginTransaction().replace(R.id.followListContainer, list).commitNow()
    }
}
