/*
 * Shows profile suggestions in a rail. Each row gets an avatar, the user name, the full name, a
 * follower count and a verified badge. setItems replaces the contents and redraws every row. A tap
 * sends the row position and the user's id to the listener's onShareClicked.
 */
package app.discover.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.config.ConfigStore
import app.databinding3.ArticleItemBinding
import app.feed.listener.VideoActionListener
import app.res.StringIds
import com.miriria.domain.entities.discover.RailItem

class RailAdapter (private val context: Context,private val userActions: ConfigStore): RecyclerView.Adapter<RailAdapter.RailViewHolder>() {

    private val items = mutableListOf<RailItem>()

    var listener : VideoActionListener? = null

    fun setItems(items: List<RailItem>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    inner class RailViewHolder(private val binding: ArticleItemBinding):RecyclerView.ViewHolder(binding.root){

        fun bind(item: RailItem, position: Int, context: Context, userActions: ConfigStore){
            val rootLayout = binding.rootLayout
            // The root width is forced to MATCH_PARENT on every bind, overriding whatever width
            // the layout file sets.
            val layoutParams: ViewGroup.LayoutParams = rootLayout.layoutParams
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            rootLayout.layoutParams = layoutParams
            // An empty image URL clears the avatar, so a recycled row shows no earlier user's image.
            if (item.profileImage.isNotEmpty()) {
                binding.avatar.setImageURI(item.profileImage)
            } else {
                binding.avatar.setImageURI(null as String?)
            }
            // trim drops surrounding whitespace from the user name before display.
            binding.boldText.text = item.userName.trim()
            binding.subtitleText.text = item.fullName.toString()
            // For a followersCount of 1200 the text is " | 1200 " followed by the localized
            // followers string.
            binding.titleText.text = " | ${item.followersCount} ${context.getString(StringIds.followers)}"
            // The badge shows only when the config's verifiedProfiles switch is on and the item is
            // verified. The config is read on each bind, so a change reaches rows as they rebind.
            val isApplyVerified = userActions.getConfig().verifiedProfiles.enabled && item.verified
            binding.imageView.isVisible = isApplyVerified
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RailViewHolder {
        val binding = ArticleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RailViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RailViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item,position,context,userActions)
        holder.itemView.setOnClickListener {
            // Uses the position given at bind time. Since the list changes only through setItems,
            // which redraws every row, that position matches the item's index.
            listener?.onShareClicked(position,item.userId)
        }
    }


}
