/*
 * A bottom sheet that shows the BannerCardBinding layout. A tap on leftContainer calls the
 * listener's onPrimaryAction, and a tap on rightContainer calls onSecondaryAction. The binding is
 * inflated in onCreateView and the click handlers are attached in onViewCreated. onStart dims the
 * window behind the sheet, and for user reports it also hides leftContainer and topView. Taps do
 * nothing until setListener has supplied a listener.
 */
package app.sheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.databinding6.BannerCardBinding
import app.theme.AppThemes
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class OptionsBottomSheetFragment(private val isUserReport: Boolean = false) :
    BottomSheetDialogFragment() {
    interface Listener {
        fun onSecondaryAction()
        fun onPrimaryAction()
    }

    override fun getTheme(): Int = AppThemes.bottomSheetDialogTheme

    private var binding: BannerCardBinding? = null
    private var listener: Listener? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BannerCardBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onStart() {
        super.onStart()

        val window = this.dialog?.window
        val layoutParams = window?.attributes

        // Set the dim amount
        layoutParams?.dimAmount = 0.6f

        // Apply the flag to dim the background
        layoutParams?.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
        // The edited dim amount and flag take effect only once the attributes are assigned back to
        // the window.
        window?.attributes = layoutParams
        // When isUserReport is set, the primary container is hidden, so only the secondary action
        // can be tapped.
        if (isUserReport) {
            binding?.leftContainer?.visibility = View.GONE
            binding?.topView?.visibility = View.GONE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()
    }

    private fun bindClickListeners() {
        binding?.leftContainer?.setOnClickListener { onPrimaryClick(it) }
        binding?.rightContainer?.setOnClickListener { onSecondaryClick(it) }
    }

    private fun onPrimaryClick(view: View) {
        this@OptionsBottomSheetFragment?.listener?.onPrimaryAction()
    }

    private fun onSecondaryClick(view: View) {
        this@OptionsBottomSheetFragment?.listener?.onSecondaryAction()
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }
}
