/*
 * Binds a list of up-next video entries into horizontally scrolling cards, each with a thumbnail,
 * title, optional description, optional running time and an optional tag label. onCreateViewHolder
 * inflates one card layout per holder, and onBindViewHolder fills it from the entry at that
 * position. Binding writes the position back into the entry and stores the entry as the focus
 * view's tag. A click reads the entry back from that tag and passes it to the listener given
 * through setOnClickListener.
 */
package com.ixletor.playback.view.playercontrols.adapters

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.ixletor.AppTheme
import com.ixletor.R
import com.ixletor.playback.model.UpNextData
import com.ixletor.playback.utils.gone
import com.ixletor.playback.utils.visible

/**
 *
 * Provides the data structure for a collection of scrollable video items.
 *
 *
 * Creates the view models for each data set and varies them based on the data found in each object.
 *
 */
class HorizontalVideoListAdapter(private val appTheme: AppTheme?, private val upNextList: List<UpNextData>, private val showPremiumTag: Boolean) : RecyclerView.Adapter<HorizontalVideoListAdapter.ViewHolder>() {
    /**
     * Stays null until setOnClickListener is called, so clicks do nothing before then; it is read
     * on each click, so replacing it takes effect without rebinding.
     */
    private var mItemClickListener: ((UpNextData) -> Unit)? = null


    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val title : TextView
        val formattedRunningTime : TextView
        val description : TextView
        val premiumTag : TextView
        val thumbnailImage : ImageView
        val focusView : ConstraintLayout

        init {
            title = view.findViewById<TextView>(R.id.resource_title)!!
            formattedRunningTime = view.findViewById<TextView>(R.id.video_time)!!
            description = view.findViewById<TextView>(R.id.resource_description)!!
            premiumTag = view.findViewById<TextView>(R.id.premium_tag)!!
            thumbnailImage = view.findViewById<ImageView>(R.id.up_next_image)!!
            focusView = view.findViewById<ConstraintLayout>(R.id.up_next_item_image)!!
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.upnext_item, parent, false)

        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = upNextList[position]
        // This changes the shared entry object in the caller's list, not a copy held by the
        // adapter.
        data.selectedPosition = position

        // The click handler reads the entry from this tag, so a recycled holder always reports the
        // entry it was last bound to.
        holder.focusView.tag = data
        setPremiumTagBG(holder.premiumTag)
        Glide.with(holder.thumbnailImage).load(data.imageUrl).into(holder.thumbnailImage)
        holder.thumbnailImage.clipToOutline = true
        holder.title.text = data.title
        // Each optional field is both hidden and shown explicitly because a recycled holder may
        // still carry the state from an earlier entry.
        if(data.longDescription.isNullOrEmpty()){
            holder.description.gone()
        } else {
            holder.description.text = data.longDescription
            holder.description.visible()
        }

        if(data.formattedRunningTime.isNullOrEmpty()){
            holder.formattedRunningTime.gone()
        } else {
            holder.formattedRunningTime.text = data.formattedRunningTime
            holder.formattedRunningTime.visible()
        }

        // Tag outcome: showPremiumTag false hides it; a non-empty tagName is shown as is; an empty
        // tagName with isPremium true shows the premium string; otherwise it is hidden.
        if(showPremiumTag){
            holder.premiumTag.visible()
            if(data.tagName.isNullOrEmpty()){
                if(data.isPremium){

                    holder.premiumTag.text = holder.premiumTag.context.resources.getString(R.string.premium)
                } else {
                    holder.premiumTag.gone()
                }
            } else {
                holder.premiumTag.text = data.tagName
            }
        } else {
            holder.premiumTag.gone()
        }

        // Pointing up and down focus at the view itself keeps vertical directional input on this
        // card.
        holder.focusView.nextFocusUpId = holder.focusView.id
        holder.focusView.nextFocusDownId = holder.focusView.id
        holder.focusView.setOnClickListener { view->
            val clickedData = view.tag as UpNextData
            mItemClickListener?.invoke(clickedData)
        }

    }

    override fun getItemCount(): Int {
        return upNextList.size
    }

    private fun setPremiumTagBG(v: View) {
        // Builds a top-to-bottom gradient from the theme's primaryDark to primaryLight, rebuilt on
        // every bind.
        val shape = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(Color.parseColor(appTheme?.primaryDark), Color.parseColor(appTheme?.primaryLight)))
        shape.shape = GradientDrawable.RECTANGLE
        // Radii come in x,y pairs for the top-left, top-right, bottom-right and bottom-left
        // corners, so only the top-right and bottom-left corners are rounded, by 10 pixels.
        shape.cornerRadii = floatArrayOf(0f, 0f, 10f, 10f, 0f, 0f, 10f, 10f)
        v.background = shape
    }

    fun setOnClickListener(listener: ((UpNextData) -> Unit)?) {
        mItemClickListener = listener
    }
}
