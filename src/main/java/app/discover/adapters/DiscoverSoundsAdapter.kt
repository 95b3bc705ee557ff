/*
 * Lists discover sound entries, showing each sound's title, artist and thumbnail in a
 * ProfileItemBinding row. setSounds swaps in a new list and redraws all rows. A tap passes the row
 * position and the sound's id to the listener's onTagSelected.
 */
package app.discover.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.ProfileItemBinding
import app.feed.listener.VideoActionListener
import com.miriria.domain.entities.discover.sounds.DiscoverSoundsItem

internal class DiscoverSoundsAdapter(
    private val context: Context
) : RecyclerView.Adapter<DiscoverSoundsAdapter.SoundViewHolder>() {

    /**
     * Starts empty, so nothing is shown until setSounds is called; it then holds the caller's list
     * reference.
     */
    private var sounds: List<DiscoverSoundsItem> = mutableListOf()

    var listener : VideoActionListener? = null

    fun setSounds(sounds: List<DiscoverSoundsItem>) {
        this.sounds = sounds
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SoundViewHolder {
        val binding = ProfileItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SoundViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return sounds.size
    }

    override fun onBindViewHolder(holder: SoundViewHolder, position: Int) {
        val item = sounds[position]
        holder.bind(item, position, context)
        holder.itemView.setOnClickListener {
            // bindingAdapterPosition is read at tap time, so the reported position follows the row
            // after any move; the soundId comes from the item captured at bind time.
            listener?.onTagSelected(holder.bindingAdapterPosition,item.soundId)
        }
    }

    inner class SoundViewHolder(private val binding: ProfileItemBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * position and context are accepted but not read; only the item's fields reach the views.
         */
        fun bind(item: DiscoverSoundsItem, position: Int, context: Context) {
            binding.boldText.text = item.title
            binding.mediumText.text = item.artist
            // With an empty thumbnail the avatar is left untouched, so a recycled row keeps
            // whatever image it showed before.
            if (item.thumbnail.isNotEmpty()) {
                binding.avatar.setImageURI(item.thumbnail)
            }
        }
    }
}
