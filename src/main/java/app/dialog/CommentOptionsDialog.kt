/*
 * Shows a bottom sheet with two tappable options and an optional title, and passes each tap to a
 * callback set by the caller. onCreateView inflates the binding, then onViewCreated sets up the
 * title and click listeners from it, and onStart dims the window behind the sheet. A tap that
 * arrives before setCommentOptionCallback is called is ignored.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import app.R

import app.databinding.MultiViewItemBinding

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class CommentOptionsDialog(private val titleText: String? = null, private val isShowTitle: Boolean? = null) :
    BottomSheetDialogFragment(), View.OnClickListener {

    private var optionOne: String? = null
    private var optionTwo: String? = null
    private var commentOptionCallback: CommentOptionCallback? = null
    private var binding: MultiViewItemBinding? = null

    private fun setupViews() {
        // Only an explicit true shows the title, so a null or false flag hides it.
        if (isShowTitle == true) {
            binding?.titleText?.visibility = View.VISIBLE
            binding?.titleText?.text = titleText
        } else {
            binding?.titleText?.visibility = View.GONE
        }
        binding?.optionOneView?.setOnClickListener(this)
        binding?.optionTwoView?.setOnClickListener(this)
    }

    fun setCommentOptionCallback(commentOptionCallback: CommentOptionCallback) {
        this.commentOptionCallback = commentOptionCallback
    }

    fun setOptionOne(optionOne: String) {
        this.optionOne = optionOne
    }

    fun setOptionTwo(optionTwo: String) {
        this.optionTwo = optionTwo
    }

    override fun getTheme(): Int {
        return R.style.CommonBottomSheetDialogTheme
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MultiViewItemBinding.inflate(inflater, container, false)
        // Not null here, because it was assigned on the line above.
        return binding!!.root
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        val window = dialog?.window
        val windowParams = window?.attributes
        // The dim amount applies only while FLAG_DIM_BEHIND is set, which the next line does by
        // replacing the whole flags value.
        windowParams?.dimAmount = 0.6f
        windowParams?.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
        // Writing the attributes back makes the window apply the changed values.
        window?.attributes = windowParams
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun onClick(v: View) {
        // Views are matched by id, so any other id does nothing, and a missing callback turns both
        // taps into no-ops.
        when (v.id) {
            R.id.optionOneView -> {
                commentOptionCallback?.onOptionOne()
            }
            R.id.optionTwoView -> {
                commentOptionCallback?.onOptionTwo()
            }
        }
    }

    /**
     * Implemented by the caller, which gets one call per tap and no view or label.
     */
    interface CommentOptionCallback {
        fun onOptionOne()
        fun onOptionTwo()
    }
}
