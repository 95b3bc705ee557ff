/*
 * A horizontal, non-reversed list layout for TV that stops focus from moving past either end of
 * the row.
 */
package com.ixletor.playback.view.playercontrols

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixletor.playback.model.UpNextData

class TVHorizontalLayoutManager(context: Context?): LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
    // Keeps focus on the first/last item instead of letting it leave the list
    override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
    // Each focused view must carry an UpNextData tag. With itemCount 5, forward or right focus
    // from selectedPosition 4 returns the same view.
    if( (direction == View.FOCUS_FORWARD || direction == View.FOCUS_RIGHT)
        && (focused.tag as UpNextData).selectedPosition == itemCount-1)
        return focused

    // Only left is blocked at position 0. Any other case falls through to the default search.
    if( direction == View.FOCUS_LEFT &&
        (focused.tag as UpNextData).selectedPosition == 0)
        return focused

  return super.onInterceptFocusSearch(focused, direction)
}
}
