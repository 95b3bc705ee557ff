/*
 * Feeds a RecyclerView with timeline video entries, choosing one of two card layouts at creation
 * time from FeedState.isPaused and wiring clicks by each entry's status. The list grows through
 * addVideos and empties through clearVideos. setTabType and setListener should be called before
 * binding, because holders read the current tab type and clicks go through the current listener,
 * which may be null. Click handlers receive the list position captured at bind time.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.databinding6.AbstractCardBinding
import app.databinding6.AbstractProfileBinding
import app.listeners2.TimelineVideoListener
import app.ui.ToastHelper
import com.miriria.domain.entities.profile.TimelineVideoData
import feedstate.FeedState
import resources.StringIds
import resources.ViewIds

class TimelineVideoAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val videos = arrayListOf<TimelineVideoData>()
    private var listener: TimelineVideoListener? = null
    private var tabType: String? = null

    fun addVideos(list: List<TimelineVideoData>) {
        // The old size is read before adding, so the inserted range starts right after the
        // existing rows. For example, 5 rows plus 3 new entries notifies positions 5 to 7.
        val insertPosition = videos.size
        videos.addAll(list)
        notifyItemRangeInserted(insertPosition, list.size)
    }

    override fun getItemCount(): Int {
        return videos.size
    }

    fun clearVideos() {
        if (videos.size > 0) videos.clear()
        notifyDataSetChanged()
    }

    fun setTabType(tabType: String) {
        this.tabType = tabType
    }

    fun setListener(listener: TimelineVideoListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // The layout choice reads FeedState.isPaused each time a holder is created. viewType is
        // not used, so every row shares one view type.
        return if (FeedState.isPaused) {
            val binding = AbstractProfileBinding.inflate(layoutInflater, parent, false)
            VideoViewHolder(binding)
        } else {
            val binding = AbstractCardBinding.inflate(layoutInflater, parent, false)
            TimelineStatsViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val videoData = videos[position]

        if (holder is VideoViewHolder) {
            holder.bind(videoData, tabType ?: "")
        } else if (holder is TimelineStatsViewHolder) {
            holder.bind(videoData, tabType ?: "")
        }

        // Status decides the click target. DELETED, in any case, puts a toast on the retry icon.
        // Any status other than active puts a retry action on that icon. Only an active entry
        // makes the whole row open the video.
        if (videoData.metakeyData.status.equals("DELETED", true)) {
            holder.itemView.findViewById<ImageView>(ViewIds.RETRY)!!.setOnClickListener {
                showDeletedToast(holder)
            }
        } else if (!videoData.metakeyData.status.equals("active", true)) {
            holder.itemView.findViewById<ImageView>(ViewIds.RETRY)!!.setOnClickListener {
                onRetryClick(holder, position)
            }
        } else {
            holder.itemView.setOnClickListener {
                onItemClick(holder, position, videoData)
            }
        }
    }

    private fun showDeletedToast(holder: RecyclerView.ViewHolder) {
        ToastHelper.showShortToast(holder.itemView.context, holder.itemView.context.getString(StringIds.DELETED_MESSAGE))
    }

    private fun onItemClick(holder: RecyclerView.ViewHolder, position: Int, data: TimelineVideoData) {
        // Row clicks are ignored while the retry icon is showing.
        if (holder.itemView.findViewById<View>(ViewIds.RETRY)!!.visibility != View.VISIBLE) {
            listener?.onVideoClicked(position, data.metakeyData, videos)
        }
    }

    private fun onRetryClick(holder: RecyclerView.ViewHolder, position: Int) {
        listener?.onThumbnailLoaded(holder.itemView.findViewById<ImageView>(ViewIds.RETRY)!!, position)
    }
}
