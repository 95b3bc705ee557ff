/*
 * Shows a bottom sheet with one of two layouts, chosen by the isDelete argument, and reports taps
 * through an optional listener. onCreateView inflates the binding and onStart dims the window
 * behind the sheet. onViewCreated shows one layout, hides the other and wires the clicks, after
 * the binding already exists.
 */
package app.ui.confirm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import app.binding.MediaItemBinding
import app.res.AppThemes
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ConfirmBottomSheet(isDelete: Boolean = false) : BottomSheetDialogFragment() {

    // The mode travels in the arguments, which a sheet recreated through the no-argument
    // constructor gets back.
    init { arguments = bundleOf("isDelete" to isDelete) }

    interface ConfirmListener {
        fun onConfirm()
        fun onCancel()
    }

    private var binding: MediaItemBinding? = null

    private fun onConfirmClicked(v: View) {
        listener?.onConfirm()
    }

    private fun onCancelClicked(v: View) {
        listener?.onCancel()
    }

    /**
     * infoLayout maps to onConfirm and rootLayout to onCancel. In delete mode only rootLayout is
     * visible, so a tap on the visible layout then reports a cancel.
     */
    private fun bindClickListeners(){
        binding?.infoLayout?.setOnClickListener { onConfirmClicked(it) }
        binding?.rootLayout?.setOnClickListener { onCancelClicked(it) }
    }

    /**
     * Kept only in memory, not in the arguments, so a sheet recreated by the system has no
     * listener until setListener is called again, and the safe calls skip taps until then.
     */
    private var listener: ConfirmListener? = null

    fun setListener(listener: ConfirmListener) {
        this.listener = listener
    }

    override fun getTheme(): Int {
        return AppThemes.reportSheet
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MediaItemBinding.inflate(inflater, container, false)
        return binding!!.getRoot()
    }

    //initializing the behaviour of bottomsheet before it starts
    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        val wlp = window?.attributes
        wlp?.dimAmount = 0.6f
        // Assigns rather than adds, so dim-behind replaces any other flags in these attributes.
        wlp?.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
        window?.attributes = wlp
    }

    //after initiation of bottomsheet view
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if(requireArguments().getBoolean("isDelete")){
            binding?.rootLayout?.visibility = View.VISIBLE
            binding?.infoLayout?.visibility = View.GONE
        }else{
            binding?.rootLayout?.visibility = View.GONE
            binding?.infoLayout?.visibility = View.VISIBLE
        }
        bindClickListeners()
    }
}
