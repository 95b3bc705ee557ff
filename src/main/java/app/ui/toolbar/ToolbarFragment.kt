/*
 * Builds a toolbar header inside a ConstraintLayout supplied by the caller and connects its
 * buttons to the host activity. setupToolbar must run first, because it inflates one of two
 * layouts, chosen by FeedState.isPaused, and stores the views it finds in nullable fields.
 * setHeader then colours and titles those views and attaches their click listeners. onDestroy
 * drops the stored view references.
 */
package app.ui.toolbar

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import callbacks.ToolbarCallbacks
import feedstate.FeedState
import resources.LayoutIds
import resources.ViewIds
import app.feed.util.ActivityUtils

/**
 * Base Fragment that inflates a toolbar header into a given container
 * and wires its back and close buttons.
 */
open class ToolbarFragment : Fragment(), ToolbarCallbacks {

    /**
     * These getters return null until setupToolbar has run, and the fields cleared in onDestroy
     * return null again afterwards.
     */
    fun getBackButton() = backButton
    fun getCloseButton() = closeButton
    fun getActionIcon() = actionIcon
    fun getToolbarLayout() = toolbarLayout
    fun getTitleText() = titleText
    @JvmField protected var backButton : ImageView?=null
    @JvmField protected var closeButton : ImageView?=null
    @JvmField protected var toolbarLayout : ConstraintLayout?=null
    @JvmField protected var titleText : TextView?=null
    @JvmField protected var actionIcon : ImageView?=null

    /**
     * Every step uses safe calls, so calling this before setupToolbar does nothing. The text
     * colour comes from ActivityUtils.getToolbarColor for the current activity and is parsed by
     * Color.parseColor as a colour string.
     */
    protected fun setHeader(msg: String, ignoreClose: Boolean? = false) {
        // Header text
        titleText?.  setTextColor(Color.parseColor(getActivity()?.let { ActivityUtils.getToolbarColor(it) }))

        titleText?.text = msg

        // Back button
        backButton?.setOnClickListener { this.onBackClicked(it) }

        // Close button
        closeButton?.setOnClickListener {  this.onCloseClicked(it)}


    }

    fun setupToolbar(toolbar: ConstraintLayout) {
        // Removing the old views first means repeated calls replace the header instead of stacking
        // copies.
        toolbar.removeAllViews()

        val inflater = LayoutInflater.from(context)

        // Layout and view ids depend on the feed state
        val view = inflater.inflate(
            if (FeedState.isPaused) LayoutIds.toolbarPaused
            else LayoutIds.toolbarDefault,
            toolbar, false
        )
        try {
            // toolbarLayout is only looked up in the paused layout, so in the default branch it
            // keeps whatever it held before. The title id also differs: toolbarTitle here,
            // headerTitle below.
            if (FeedState.isPaused) {

                toolbarLayout = view.findViewById(ViewIds.toolbarContainer)
                titleText = view.findViewById(ViewIds.toolbarTitle)
                closeButton = view.findViewById(ViewIds.closeButton)
                backButton = view.findViewById(ViewIds.backButton)
            } else {

                backButton = view.findViewById(ViewIds.backButton)
                closeButton = view.findViewById(ViewIds.closeButton)
                titleText = view.findViewById(ViewIds.headerTitle)
                titleText = view.findViewById(ViewIds.headerTitle)
            }

            actionIcon = view.findViewById(ViewIds.actionIcon)

            toolbar.addView(view)
        }catch (e:Exception){
            // If anything in the try block throws, the exception is only printed. The header is
            // then not added, the toolbar stays empty after removeAllViews, and any fields set
            // before the throw keep their new values.
            e.printStackTrace()
        }
    }

    private fun onCloseClicked(view : View) {
        activity?.finish()
    }

    private fun onBackClicked(view : View) {
        activity?.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        backButton = null
        toolbarLayout = null
        titleText = null
        actionIcon = null
    }

}
