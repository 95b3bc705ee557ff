/*
 * Holds a list of draft videos for a RecyclerView. setDrafts replaces the whole list, and
 * removeItem shrinks it one row at a time. Each row's holder is one of two kinds, chosen from
 * FeedState's paused flag when the holder is created. Binding hands the shared listener and the
 * draft to whichever kind that holder turned out to be.
 */
package app.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding6.CardItemBaseBinding
import app.databinding6.CardItemBinding3
import app.drafts.CardDraftViewHolder
import app.drafts.DraftViewHolder
import app.listeners2.DraftListener
import com.miriria.domain.entities.database.DraftVideo
import feedstate.FeedState

class DraftVideoAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items = ArrayList<DraftVideo>()

    var listener: DraftListener? = null

    /**
     * Rows after the removed one are told to rebind. DraftViewHolder rows receive their position
     * in bind, so this gives them their new index. position must lie in 0 until size.
     */
    fun removeItem(position: Int) {
        items.removeAt(position)
        notifyItemRemoved(position)
        notifyItemRangeChanged(position, items.size)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setDrafts(drafts: List<DraftVideo>) {
        items.clear()
        items.addAll(drafts)
        notifyDataSetChanged()
    }

    fun onQueryChanged(query: String) {

    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CardDraftViewHolder) {
            holder.setListener(listener)
            holder.bind(items[position])
        } else if (holder is DraftViewHolder){
            holder.setListener(listener)
            holder.bind(items[position], position)
        }

    }

    /**
     * viewType is not consulted. A holder keeps the layout chosen at creation even if the paused
     * flag changes later, which is why onBindViewHolder tests the holder's actual type.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        if (FeedState.instance.isPaused) {
            val binding = CardItemBaseBinding.inflate(inflater)
            return CardDraftViewHolder(binding)
        } else {
            val binding = CardItemBinding3.inflate(
                inflater, parent, false
            )
            return DraftViewHolder(binding)
        }
    }
}
