/*
 * Shows mixed search results, videos and hashtags, in a list backed by an ArrayAdapter. getCount
 * and getItem read the adapter's own items copy, so replaceItems swaps the results and refreshes
 * the list. getView reuses convertView and fills the row according to the item's class. Taps on
 * the row container go to the SearchItemListener by position.
 */
package app.discover.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.feed.listener.SearchItemListener
import app.res.LayoutIds
import app.res.StringIds
import app.res.ViewIds
import app.ui.KeyboardUtils
import app.util.StringUtils
import com.miriria.domain.entities.discover.allVideo.HashtagItem
import com.miriria.domain.entities.feed.VideoInfo
import java.text.MessageFormat

class SearchResultAdapter(
    context: Context,
    resource: Int,
    textViewResourceId: Int,
    objects: ArrayList<Any>,
    private val listener: SearchItemListener,
) :
    ArrayAdapter<Any?>(context, resource, textViewResourceId, objects) {
    /**
     * A separate copy of the constructor list. Since getCount and getItem read this copy, later
     * changes to the list passed in do not show.
     */
    val items = ArrayList<Any>(objects)
    /**
     * Reassigned on every getView call, so after a pass it points at the icon of the last row
     * drawn.
     */
    lateinit var icon: ImageView

    fun replaceItems(newItems: ArrayList<Any>) {
        items.clear()
        items.addAll(newItems)  // copy, not assign
        notifyDataSetChanged()
    }


    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): Any {
        return items[position]
    }

    @SuppressLint("SetTextI18n", "UseCompatLoadingForDrawables")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView

        // A recycled row keeps its previous content, so each branch below must set every view it
        // uses.
        if (view == null) {
            val inflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            view = inflater.inflate(
                LayoutIds.searchResultLayout,
                parent,
                false
            )
        }

        val item = items[position]
        icon = view!!.findViewById(ViewIds.iconImage)!!

        val icon2 = view.findViewById<ImageView>(ViewIds.secondaryIcon)
        var clickableParent: View? = null

        if (item is VideoInfo) {
            val title = view.findViewById<TextView>(ViewIds.titleText)!!
            val description = view.findViewById<TextView>(ViewIds.countText)!!
            clickableParent = view.findViewById<ConstraintLayout>(ViewIds.itemContainer)
            // A start margin of 10 dp, converted to pixels for this device.
            val margin = KeyboardUtils.dpToPx(context, 10)
            val params = title.layoutParams as ConstraintLayout.LayoutParams
            params.marginStart = margin
            title.layoutParams = params
            // Falls back to the description when the title is null or empty.
            if (!StringUtils.isNullOrEmpty(item.title)) {
                title.text = item.title
            } else {
                title.text = item.description
            }
            icon.visibility = View.VISIBLE
            val totalViews: Int = item.viewsCount
            // Negative counts show as 0, so -5 views display as 0 followed by the views label.
            val displayCount = if (totalViews > 0) {
                totalViews
            } else {
                0
            }
            description.text =
                displayCount.toString() + " " + description.context.getString(StringIds.viewsLabel)
        } else if (item is HashtagItem) {
            // Video rows set the icon to VISIBLE and hashtag rows set it to GONE, so a recycled
            // row never keeps the other kind's icon state.
            icon.visibility = View.GONE

            val title = view.findViewById<TextView>(ViewIds.titleText)!!
            val description = view.findViewById<TextView>(ViewIds.countText)!!
            clickableParent = view.findViewById<ConstraintLayout>(ViewIds.itemContainer)

            title.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)

            // Both branches prefix the text with #; for example, the title dance shows as #dance.
            if (!StringUtils.isNullOrEmpty(item.title)) {
                title.text = MessageFormat.format("#{0}", item.title)
            } else {
                title.text = MessageFormat.format("#{0}", item.description)
            }
            val totalVideos: Int = item.videoCount
            val displayCount = if (totalVideos > 0) {
                totalVideos
            } else {
                0
            }
            description.text =
                displayCount.toString() + " " + description.context.getString(StringIds.videosLabel)
        }

        // Only video and hashtag rows get a container listener, and the lambda captures this
        // call's position.
        if (clickableParent != null) {
            clickableParent.setOnClickListener { v: View? -> onItemClick(position, v) }
        }

        return view
    }

    /**
     * Only the position is passed on, not the item itself.
     */
    private fun onItemClick(position: Int, v: View?) {
        listener.onItemSelected(position)
    }
}
