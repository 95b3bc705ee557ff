/*
 * Supplies one fragment per discover search tab to a ViewPager2, and every fragment is built from
 * the same query string. The number of pages follows tabNames, but the fragment for each page is
 * fixed by its position, so the order of the labels must match the order below.
 */
package app.discover.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.discover.ChallengesSearchViewModel
import app.discover.HashtagViewModel
import app.discover.ProfileViewModel
import app.discover.SoundsViewModel
import app.discover.VideoViewModel
import app.feed.listener.TabListener

internal class DiscoverTabsAdapter(
    manager: FragmentManager,
    lifecycle: Lifecycle,
    private val query: String,
    private val tabNames: Array<String>,
    private val tabListener: TabListener
) : FragmentStateAdapter(manager, lifecycle) {
    override fun getItemCount(): Int {
        return tabNames.size
    }

    override fun createFragment(position: Int): Fragment {
        // Positions 0 to 4 give the video, profile, sounds, hashtag and challenge pages. Any
        // higher position, for example 5 when tabNames has six entries, falls back to another
        // profile page.
        return when (position) {
            0 -> VideoViewModel.newInstance(query)
            1 -> ProfileViewModel.newInstance(query)
            2 -> SoundsViewModel.newInstance(query)
            3 -> HashtagViewModel.newInstance(query)
            4 -> ChallengesSearchViewModel.newInstance(query)
            else -> ProfileViewModel.newInstance(query)
        }
    }

}
