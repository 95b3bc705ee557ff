/*
 * Shows a bottom sheet of two options for a video and reports taps to an ActionListener set by the
 * host. newInstance stores the video in the arguments. onCreateView inflates the layout,
 * onViewCreated tints the text and binds the clicks, and onStart dims the window behind. onDestroy
 * drops the binding and the listener.
 */
package com.miriria.feed.vertical

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.miriria.domain.entities.feed.VideoInfo
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.databinding5.ProfileItemBinding
import app.res.AppThemes
import app.feed.util.ActivityUtils

class VideoOptionsBottomSheet : BottomSheetDialogFragment() {
    private var binding: ProfileItemBinding?=null
    /**
     * Implemented by the host to receive which of the two options was tapped.
     */
    interface ActionListener {
        fun onFirstOptionSelected()
        fun onSecondOptionSelected()
    }

    /**
     * While null, taps are ignored. It lives outside the arguments, so a recreated sheet has none
     * until setListener is called again.
     */
    private var listener: ActionListener? = null

    companion object {
        fun newInstance(video: VideoInfo): VideoOptionsBottomSheet {
            return VideoOptionsBottomSheet().apply {
                // Arguments survive recreation of the fragment, unlike plain fields.
                arguments = bundleOf("videoInfo" to video)
            }
        }
    }
    override fun getTheme(): Int = AppThemes.bottomSheet
     fun setListener(listener: ActionListener?) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding=ProfileItemBinding.inflate(inflater, container, false)

        // Valid only between onCreateView and onDestroy, when the binding is cleared.
        return binding!!.root
    }
    override fun onDestroy() {
        super.onDestroy()
        binding?.unbind()
        binding=null
        listener = null
    }

    override fun onStart() {
        super.onStart()

        dialog?.window?.let { window ->
            val params = window.attributes
            // 0.6 darkens the content behind the sheet to 60%.
            params.dimAmount = 0.6f
            // Assigns rather than adds the flag, so FLAG_DIM_BEHIND becomes the only window flag
            // set.
            params.flags = android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND
            window.attributes = params
        }

    }
    private fun bindClickListeners() {
        binding?.actionLayout?.setOnClickListener(::onFirstOptionClick)
        binding?.infoLayout?.setOnClickListener(::onSecondOptionClick)
    }
    private fun onFirstOptionClick(view: View){
        listener?.onFirstOptionSelected()
    }
    private fun onSecondOptionClick(view: View){
        listener?.onSecondOptionSelected()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val article = arguments?.getParcelable<VideoInfo>("videoInfo")
        // Color.parseColor throws IllegalArgumentException if the theme color string is not a
        // valid color.
        binding?.countText?.setTextColor(
            Color.parseColor(
                ActivityUtils.getThemeColor(
                    requireContext()
                )
            )
        )

        binding?.nameText?.setTextColor(
            Color.parseColor(
                ActivityUtils.getThemeColor(
                    requireContext()
                )
            )
        )
        bindClickListeners()
    }
}
