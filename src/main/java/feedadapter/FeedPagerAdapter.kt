package feedadapter

import android.annotation.SuppressLint
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.feed.callbacks.VideoMenuListener
import app.feed.vertical.VideoPlayerCallback
import com.miriria.domain.entities.feed.VideoInfo
import com.miriria.feed.vertical.PlayerFragment
import java.lang.ref.WeakReference

/**
 * The timeline screen's pages (TimelineVerticalActivity), one PlayerFragment a video. As in the
 * fragment's VerticalFeedAdapter, a null entry is the loader at the tail, dropped when the next
 * batch comes in.
 */
class FeedPagerAdapter(
    fragmentManager: WeakReference<FragmentManager>,
    lifecycle: WeakReference<Lifecycle>,
    private val menuListener: WeakReference<VideoMenuListener>,
    private val playerCallback: WeakReference<VideoPlayerCallback>,
) : FragmentStateAdapter(fragmentManager.get()!!, lifecycle.get()!!) {

    private val videos = mutableListOf<VideoInfo?>()
    private var shortsOnly = false

    fun setShortsOnly(shortsOnly: Boolean) {
        this.shortsOnly = shortsOnly
    }

    fun showLoader() {
        if (videos.lastOrNull() != null || videos.isEmpty()) {
            videos.add(null)
            notifyItemInserted(videos.size - 1)
        }
    }

    /** Appends a batch after the videos already shown; a deep link's batch follows its one video. */
    @SuppressLint("NotifyDataSetChanged")
    fun addVideos(newVideos: List<VideoInfo>, fromDeepLink: Boolean) {
        videos.removeAll { it == null }
        videos.addAll(newVideos)
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clearVideos() {
        videos.clear()
        notifyDataSetChanged()
    }

    override fun createFragment(position: Int) =
        PlayerFragment.newInstance(
            WeakReference(videos.getOrNull(position)),
            menuListener, playerCallback, isLoopEnabled = shortsOnly,
            includeNextVideoList = true,
            isPlaceholderVideo = videos[position] == null,
        )

    override fun getItemCount(): Int = videos.size

    /** The loader's page has its own id, so the video that takes its place gets a new fragment. */
    override fun getItemId(position: Int): Long = if (videos[position] == null) -1L - position else position.toLong()

    override fun containsItem(itemId: Long): Boolean = (0 until itemCount).any { getItemId(it) == itemId }
}
