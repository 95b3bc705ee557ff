/*
 * Sizes one grid tile from the screen width and shows its thumbnail and like count.
 */
package app.rail.ui

import androidx.recyclerview.widget.RecyclerView
import app.databinding3.AvatarTextBinding
import app.ui.KeyboardUtils
import app.ui.ShareUtils
import com.miriria.domain.entities.curation.RailItem

class GridItemViewHolder(val binding : AvatarTextBinding, var index: Int) : RecyclerView.ViewHolder(binding.root) {
    val context = binding.root.context


    fun bind(item: RailItem, position: Int, type: Int, contentType: Int) {


        val metrics = context.resources.displayMetrics
        // Worked example: on a screen 1080 px wide where the 44 dp margin comes to 120 px, (1080 -
        // 120) / 3.7 = 259.45, which truncates to 259 px.
        val referenceWidth = ((metrics.widthPixels - KeyboardUtils.dpToPx(context, 44)) / 3.7).toInt()

        binding.imageView.layoutParams.width = referenceWidth
        // Height keeps a fixed ratio to the width: 259 * 1.773 = 459.2, which becomes 459 px.
        binding.imageView.layoutParams.height = (referenceWidth * 1.773).toInt()

        // An empty thumbnail leaves whatever image a recycled holder showed before.
        if (item.thumbnail.isNotEmpty()) {
            binding.imageView.setImageURI(item.thumbnail)
        }

        binding.titleText.text =
            ShareUtils.formatCountString(binding.titleText.context, item.likeCount.toString())
    }


}
