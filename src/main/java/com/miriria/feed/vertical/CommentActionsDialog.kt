/*
 * A bottom sheet with two actions on a comment. newInstance puts the CommentInfo into the
 * arguments. onViewCreated wires the report row to the listener's primary callback and the block
 * row to its secondary one. onDestroy drops the listener. setListener must be called before a tap
 * for that tap to reach anyone. The listener lives only in a field, so a dialog that the system
 * recreates has none until it is set again.
 */
package com.miriria.feed.vertical

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.R
import app.res.AppThemes
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.miriria.domain.entities.feed.comment.CommentInfo

/**
 * The options on another user's comment: report it (primary) or block its author (secondary).
 * The choice goes to the ActionListener.
 */
class CommentActionsDialog : BottomSheetDialogFragment() {

    interface ActionListener {
        fun onPrimaryClick()
        fun onSecondaryClick()
    }

    private var listener: ActionListener? = null

    companion object {
        fun newInstance(commentInfo: CommentInfo): CommentActionsDialog =
            CommentActionsDialog().apply { arguments = bundleOf("commentInfo" to commentInfo) }
    }

    fun setListener(listener: ActionListener) {
        this.listener = listener
    }

    override fun getTheme(): Int = AppThemes.bottomSheet

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fscreen_comment_actions, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // findViewById can return null, and a missing row then gets no click handler. A tap made
        // before setListener does nothing.
        view.findViewById<View>(R.id.commentActionReport)?.setOnClickListener { listener?.onPrimaryClick() }
        view.findViewById<View>(R.id.commentActionBlock)?.setOnClickListener { listener?.onSecondaryClick() }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the field stops the dialog from holding on to the host that registered itself
        // as the listener.
        listener = null
    }
}
