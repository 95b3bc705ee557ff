/*
 * Supplies ViewPager2 pages for one post's media list, read from content that must be a VideoInfo
 * or a VideoDetailInfo. Image and GIF entries become ImagePageFragment, and every other type
 * becomes a VideoPageFragment. The refresh callback of each video page is kept by position. This
 * lets selectPage call onRetry on all of them and then onRefresh on the selected one only.
 */
package app.feed.pager

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.miriria.domain.entities.feed.VideoInfo
import com.miriria.domain.entities.feed.detail.VideoDetailInfo
import app.model.MediaType2
import app.ui.ExoPreCacheManager
import app.feed.callbacks.FeedRefreshCallback
import app.feed.callbacks.VideoActionListener
import app.feed.callbacks.VideoPlayerListener
import feed.player.ImagePageFragment
import feed.player.VideoPageFragment

class VideoPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val content: Any?,
    private val pageCallback: VideoPlayerListener?,
    private val context: Context,
    private val actionCallback: VideoActionListener?,
    private val autoPlay: Boolean = false,
    private val muted:Boolean
) : FragmentStateAdapter(fragmentManager, lifecycle),FeedRefreshCallback {

    private var selectedIndex = 0
    /**
     * Only video pages are stored here, so when an image page is selected, onRefresh does nothing.
     * A recreated fragment replaces the entry at its position.
     */
    private val fragmentsByPosition = mutableMapOf<Int, FeedRefreshCallback>()

    private fun pauseAllFragments(){
        fragmentsByPosition.forEach{it.value.onRetry()}
    }
    fun selectPage(index: Int){
        selectedIndex = index
        pauseAllFragments()
        onRefresh()
    }

    /**
     * Any content that is not a VideoInfo goes to the VideoDetailInfo cast, which fails for other
     * types and for null.
     */
    override fun createFragment(position: Int): Fragment {
        val item = if (content is VideoInfo)content.contentUrl[position]
        else (content as VideoDetailInfo).contentUrls[position]
        return item.run {
            if (MediaType2.IMAGE.value == type || MediaType2.GIF.value == type) ImagePageFragment.newInstance(this)
            else {
                // The cache is set up before each video fragment is built, so a pager with only
                // images never calls it.
                ExoPreCacheManager.initCache(context)
                // For VideoDetailInfo content, the fragment gets a default-constructed VideoInfo
                // rather than the post.
                val fragment = VideoPageFragment.newInstance(this, pageCallback,
                    if(content is VideoInfo) content
                    else VideoInfo(), autoPlay,position, actionCallback, muted)
                fragmentsByPosition[position] = fragment.refreshCallback()
                fragment
            }
        }
    }

    override fun getItemCount(): Int = if (content is VideoInfo)content.contentUrl.size
    else (content as VideoDetailInfo).contentUrls.size

    override fun onRefresh() {
        if(fragmentsByPosition.containsKey(selectedIndex)){
            fragmentsByPosition.getValue(selectedIndex).onRefresh()}
    }

    fun asCallback(): FeedRefreshCallback = this

    override fun onRetry() {
        pauseAllFragments()
    }
}
