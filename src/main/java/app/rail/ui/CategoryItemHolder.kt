/*
 * Binds a category rail item to an image and a label. Each prefers the item's own value and falls
 * back to the value from its category.
 */
package app.rail.ui

import androidx.recyclerview.widget.RecyclerView
import com.miriria.domain.entities.curation.RailItem
import app.databinding3.ImageTextItemBinding

class CategoryItemHolder(private val binding: ImageTextItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: RailItem, position: Int) {
        // If the thumbnail is blank and there is no cover image, the image view keeps whatever a
        // previous bind set on it.
        if (item.thumbnail.isNullOrEmpty().not()) {
            binding.image.setImageURI(item.thumbnail)
        } else if (item.category.coverImage != null) {
            binding.image.setImageURI(item.category.coverImage)
        }
        if (item.displayName.isNullOrEmpty().not()) {
            binding.text.text = item.displayName
        } else {
            binding.text.text = item.category.categoryName
        }
    }
}
