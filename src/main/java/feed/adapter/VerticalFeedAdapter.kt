/*
 * Supplies ViewPager2 pages for a vertical video feed, with one PlayerFragment per entry. Entries
 * are nullable: a null at the tail stands for a loading page, which addLoadingItem adds and
 * setVideos or addPage strip out. Item ids come from VideoInfo.hashCode so that
 * FragmentStateAdapter can match fragments to entries through getItemId and containsItem. Both
 * callbacks are held weakly and handed to each fragment.
 */
package feed.adapter

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.feed.callbacks.VideoMenuListener
import app.feed.vertical.VideoPlayerCallback
import com.miriria.domain.entities.feed.VideoInfo
import com.miriria.feed.vertical.PlayerFragment
import java.lang.ref.WeakReference

internal class VerticalFeedAdapter(
    fragment: Fragment,
    private val verticalFeedCallback: WeakReference<VideoMenuListener>,
    private val playerScreenCallback: WeakReference<VideoPlayerCallback>,
) : FragmentStateAdapter(fragment) {

    /**
     * A null entry is the loading placeholder, and there is at most one, always at the end.
     */
    private var videos = mutableListOf<VideoInfo?>()
    /**
     * Updated by setVideos and addPage, and passed to each new fragment as includeNextVideoList.
     */
    private var hasNextPage = true

    // Read from the current list on each access: true when it is empty or ends in a placeholder
    val isEndReached get() = videos.getOrNull(itemCount - 1) == null

    fun addLoadingItem() {
        // getOrNull returns null for an empty list or an existing placeholder, so no placeholder
        // is added to an empty feed and no second one is added.
        if (videos.getOrNull(itemCount - 1) != null) {
            videos.add(null)
            notifyItemInserted(videos.size - 1)
        }
    }

    /**
     * No notify call is made here, unlike resetVideos, so the pager is not told about the change.
     */
    fun clearVideos() {
        videos.clear()
    }

    fun getVideoAt(position: Int): VideoInfo? {
        if (position < 0)
            return null

        if (videos.isEmpty())
            return null

        // A position equal to the size passes this check, but getOrNull still returns null for it.
        // Example: with 3 videos, position 3 gives null.
        return if (videos.size >= position) {
            videos.getOrNull(position)
        } else null
    }

    /**
     * This returns the backing list itself, so later changes made by the adapter show through it.
     */
    fun getVideoList(): List<VideoInfo?> = videos

    fun isVideoListEmpty() = videos.isEmpty()

    @SuppressLint("NotifyDataSetChanged")
    fun resetVideos() {
        videos.clear()
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setVideos(newVideos: List<VideoInfo>, hasNextPage: Boolean) {
        this.hasNextPage = hasNextPage
        // Existing real videos are kept, and the new list is appended after them.
        videos.removeAll { null == it }
        videos.addAll(newVideos)
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun addPage(newVideos: List<VideoInfo>, hasNextPage: Boolean) {
        this.hasNextPage = hasNextPage

        // Example: [A, B, null] plus page [C, D] removes the placeholder at index 2, then inserts
        // a range of 2 items at index 2.
        val hadPlaceholder = videos.removeAll { null == it }
        val start = videos.size
        // The placeholder sat at the tail, where the new page now starts.
        if (hadPlaceholder && start > 0)
            notifyItemRemoved(start)
        videos.addAll(newVideos)
        // start is 0 only when no real videos were left, so the whole list is refreshed.
        if (start == 0)
            notifyDataSetChanged()
        else
            notifyItemRangeInserted(start, newVideos.size)
    }

    override fun containsItem(itemId: Long): Boolean {
        var contains = false
        if (videos.isNotEmpty()) {
            // This does a linear scan for an entry whose hashCode matches the id given by
            // getItemId.
            run loop@{
                videos.forEach {
                    if ((it.hashCode().toLong() == itemId)) {
                        contains = true
                        return@loop
                    }
                }
            }
        }
        return contains
    }

    /**
     * A placeholder position gets a WeakReference to null and isPlaceholderVideo set to true. An
     * out-of-range position makes videos[position] throw.
     */
    override fun createFragment(position: Int) =
        PlayerFragment.newInstance(
            WeakReference(videos.getOrNull(position)),
            verticalFeedCallback, playerCallback = playerScreenCallback, isLoopEnabled = false,
            includeNextVideoList = hasNextPage,
            isPlaceholderVideo = videos[position] == null
        )

    override fun getItemCount(): Int {
        return videos.size
    }

    /**
     * Placeholders and out-of-range positions get NO_ID, and real videos use their hashCode as the
     * id.
     */
    override fun getItemId(position: Int): Long {
        if (position < 0)
            return RecyclerView.NO_ID

        return if (position < videos.size) {
            if (videos.getOrNull(position) != null)
                videos.getOrNull(position).hashCode().toLong()
            else
                RecyclerView.NO_ID
        } else RecyclerView.NO_ID
    }
}
