/*
 * Binds a hashtag title cell. It shows "#" plus the item's displayName, falling back to the
 * hashtag's own title.
 */
package app.rail.ui

import android.annotation.SuppressLint
import androidx.recyclerview.widget.RecyclerView
import com.miriria.domain.entities.curation.RailItem
import app.databinding3.MediumTextItemBinding

class HashtagTitleHolder(private val binding: MediumTextItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    @SuppressLint("SetTextI18n")
    fun bind(item: RailItem, position: Int, column: Int) {
        // When both names are empty, the text is left as it was from any earlier bind.
        if (item.displayName.isNullOrEmpty().not()) {
            binding.text.text = "#" + item.displayName
        } else if (item.hashtag.title.isNullOrEmpty().not()) {
            binding.text.text = "#" + item.hashtag.title
        }
    }
}
