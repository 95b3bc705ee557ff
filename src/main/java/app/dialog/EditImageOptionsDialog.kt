/*
 * Shows a bottom sheet with two tappable image-editing options and an optional title, and passes
 * each tap to an EditImageCallback. onCreateView inflates the binding, then onViewCreated shows or
 * hides the title and attaches the click listeners. Taps made before setEditImageCallback is
 * called are dropped, and the theme comes from getTheme.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.R
import app.databinding.EditImageOptionsBinding

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class EditImageOptionsDialog(private val titleText: String? = null, private val isShowTitle: Boolean? = null) :
    BottomSheetDialogFragment(), View.OnClickListener {

    private var optionOne: String? = null
    private var optionTwo: String? = null
    private var editImageCallback: EditImageCallback? = null
    private var binding: EditImageOptionsBinding? = null

    override fun getTheme(): Int {
        return R.style.CommonBottomSheetDialogTheme
    }

    fun setEditImageCallback(editImageCallback: EditImageCallback) {
        this.editImageCallback = editImageCallback
    }

    fun setOptionOne(optionOne: String) {
        this.optionOne = optionOne
    }

    fun setOptionTwo(optionTwo: String) {
        this.optionTwo = optionTwo
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = EditImageOptionsBinding.inflate(inflater, container, false)
        // Not null here, because it was assigned just above.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        // Only an explicit true shows the title text, so null and false both hide it.
        if (isShowTitle == true) {
            binding?.titleText?.visibility = View.VISIBLE
            binding?.titleText?.text = titleText
        } else {
            binding?.titleText?.visibility = View.GONE
        }
        binding?.optionOneView?.setOnClickListener(this)
        binding?.optionTwoView?.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // Taps are told apart by view id, so other ids are ignored.
        when (v.id) {
            R.id.optionOneView -> {
                editImageCallback?.onOptionOne()
            }
            R.id.optionTwoView -> {
                editImageCallback?.onOptionTwo()
            }
        }
    }

    interface EditImageCallback {
        fun onOptionOne()
        fun onOptionTwo()
    }
}
