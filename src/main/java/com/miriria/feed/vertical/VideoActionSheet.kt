/*
 * A bottom sheet that offers two actions and forwards taps to whichever Listener was registered.
 * The binding is inflated in onCreateView and the click handlers are wired in onViewCreated. Both
 * binding and listener are dropped in onDestroy, after which taps do nothing. onStart dims the
 * background behind the dialog window.
 */
package com.miriria.feed.vertical

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import com.miriria.domain.entities.feed.VideoInfo
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.config.ConfigStore
import app.config.UserSettings
import app.databinding5.PlayerCardBinding
import org.koin.android.ext.android.inject
import app.res.AppThemes
import app.feed.util.ActivityUtils
import java.lang.ref.WeakReference

class VideoActionSheet : BottomSheetDialogFragment() {

    interface Listener {
        fun onPrimaryAction()
        fun onSecondaryAction()
    }

    /**
     * Stays null until setListener is called; the safe calls in the click handlers turn taps into
     * no-ops while it is unset.
     */
    private var listener: Listener? = null
    private var binding: PlayerCardBinding? = null
    private val configStore: ConfigStore by inject()
    private val userSettings: UserSettings by inject()

    companion object {
        fun newInstance(): VideoActionSheet {
            return VideoActionSheet()
        }
    }

    private val handlePrimaryClick = View.OnClickListener { view ->
        listener?.onPrimaryAction()
    }

    private val handleSecondaryClick = View.OnClickListener { view ->
        listener?.onSecondaryAction()
    }

    /**
     * Tapping the header triggers the primary action and tapping the root layout the secondary
     * one; if binding is null, nothing is wired.
     */
    fun bindClickListeners() {
        binding?.rootLayout?.setOnClickListener(handleSecondaryClick)
        binding?.headerLayout?.setOnClickListener(handlePrimaryClick)
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun getTheme(): Int {
        return AppThemes.popupTheme
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val ref = WeakReference(PlayerCardBinding.inflate(inflater, container, false))
        binding = ref.get()
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding?.unbind()
        binding = null
        listener = null
    }

    override fun onStart() {
        super.onStart()
        val window: Window? = dialog?.window
        val params: WindowManager.LayoutParams? = window?.attributes
        params?.dimAmount = 0.6f
        // Assigning flags replaces every existing window flag with FLAG_DIM_BEHIND alone, rather
        // than adding to them.
        params?.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
        window?.attributes = params
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val info: VideoInfo? = arguments?.getParcelable<VideoInfo>("videoInfo")
        // The theme color comes back as a string and is parsed; Color.parseColor throws
        // IllegalArgumentException if the string is not a recognised color.
        binding?.subtitle?.setTextColor(Color.parseColor(ActivityUtils.getThemeColor(requireContext())))
        binding?.title?.setTextColor(Color.parseColor(ActivityUtils.getThemeColor(requireContext())))
        bindClickListeners()
    }
}
