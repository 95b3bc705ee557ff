/*
 * Supplies a fixed three-page pager of like, comment and share interaction lists and builds a
 * matching custom tab view for each position. createFragment and createTabView use the same order,
 * 0 like, 1 comment, 2 share, so each tab lines up with its page. Every fragment receives the
 * tabsVisible holder passed to the constructor, and the counts on the tabs come from the userData
 * given at construction.
 */
package app.adapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.di8.ProfileInteractionDetailsFragment
import app.feed.util.ActivityUtils
import com.miriria.domain.entities.profile.TimelineUserData
import resources.LayoutIds
import resources.StringIds
import resources.TimelineTab
import resources.ViewIds

class TimelineTabsAdapter(private val context: Context,
                          fm: FragmentManager,
                          lifecycle: Lifecycle,
                          private val userData: TimelineUserData,
                          private val tabsVisible: androidx.lifecycle.b0_2<Boolean>)
    : FragmentStateAdapter(fm, lifecycle) {

    override fun getItemCount(): Int {
        return 3
    }

    /**
     * A position outside 0..2 falls back to a like page. Because getItemCount returns 3, the pager
     * asks only for positions 0 to 2.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> {
                ProfileInteractionDetailsFragment.newInstance(TimelineTab.LIKE.value, tabsVisible)
            }
            1 -> {
                ProfileInteractionDetailsFragment.newInstance(TimelineTab.COMMENT.value, tabsVisible)
            }
            2 -> {
                ProfileInteractionDetailsFragment.newInstance(TimelineTab.SHARE.value, tabsVisible)
            }
            else -> {
                ProfileInteractionDetailsFragment.newInstance(TimelineTab.LIKE.value, tabsVisible)
            }
        }
    }

    fun createTabView(position: Int): View {
        // The view is inflated with no parent, so it is not yet attached to anything when it is
        // returned.
        val tabView = LayoutInflater.from(context).inflate(LayoutIds.TAB_ITEM, null)
        val tabTitle = tabView.findViewById<TextView>(ViewIds.TAB_TITLE)
        val tabCount = tabView.findViewById<TextView>(ViewIds.TAB_COUNT)

        tabTitle.setTextColor(Color.parseColor(ActivityUtils.getThemeColor(context)))
        tabCount.setTextColor(Color.parseColor(ActivityUtils.getThemeColor(context)))

        // Only position 0 sets alpha to full here, so the comment and share views keep the alpha
        // of the inflated layout. A position outside 0..2 leaves both texts as inflated.
        when (position) {
            0 -> {
                tabTitle.text = context.getString(StringIds.LIKE_LABEL)
                tabCount.text = userData.likeCount.toString()
                tabTitle.alpha = 1f
                tabCount.alpha = 1f
            }
            1 -> {
                tabTitle.text = context.getString(StringIds.COMMENT_LABEL)
                tabCount.text = userData.commentCount.toString()
            }
            2 -> {
                tabTitle.text = context.getString(StringIds.SHARE_LABEL)
                tabCount.text = userData.shareCount.toString()
            }
        }

        return tabView
    }

    companion object
}
