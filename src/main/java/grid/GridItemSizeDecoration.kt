package grid

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Sizes items by overwriting each child's layout params, not through outRect. spanCount must be
 * positive, or the division throws.
 */
class GridItemSizeDecoration(@JvmField val spanCount: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        parent.getChildAdapterPosition(view)
        // Each item takes an equal share of the width and a 1.7 aspect ratio
        val size = parent.width / spanCount
        view.layoutParams.width = size
        // With a 1080 px parent and spanCount 3, items come out 360 wide and 612 tall.
        view.layoutParams.height = (size * 1.7).toInt()
    }
}
