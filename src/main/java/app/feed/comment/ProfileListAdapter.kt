/*
 * Shows a list of strings in a RecyclerView, one text row each. Items can only be added, through
 * addItems, which rebinds every row. A row takes the text color that is current when it is bound,
 * and a tap reports the row position and its string to the HashtagListener.
 */
package app.feed.comment

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.paging.HashtagListener
import app.databinding.ItemProfileBinding

class ProfileListAdapter(
    private val context: Context,
) : RecyclerView.Adapter<ProfileListAdapter.ProfileViewHolder>() {

    private var clickListener: HashtagListener? = null
    /**
     * Items are only ever appended and never removed, and duplicates are kept.
     */
    private val items = mutableListOf<String>()
    private var textColor = Color.WHITE
    override fun onBindViewHolder(
        holder: ProfileViewHolder,
        position: Int
    ) {
        val selectedProfileInfo = items[position]
        holder.bind(selectedProfileInfo, context)

        // The position passed to the listener is read at tap time, but the string comes from the
        // position captured when the row was bound.
        holder.itemView.setOnClickListener {
            clickListener?.onHashtagClicked(
                holder.adapterPosition,
                items[position]
            )
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ProfileViewHolder {
        return ProfileViewHolder(
            ItemProfileBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        )
    }


    fun addItems(items: List<String>) {
        this.items.addAll(items)
        // This redraws every row without item animations.
        notifyDataSetChanged()
    }



    inner class ProfileViewHolder(val binding: ItemProfileBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(profileInfo: String, context: Context) {
            binding.profileText.text = profileInfo
            binding.profileText.setTextColor(textColor)
        }
    }

    fun setClickListener(itemClickListener: HashtagListener) {
        clickListener = itemClickListener
    }

    /**
     * The color is only stored here. Rows already on screen keep their old color until they are
     * rebound, for example by the next addItems call.
     */
    fun setTextColor(color: Int){
        textColor = color
    }
}
