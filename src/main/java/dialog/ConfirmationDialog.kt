package dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment

/**
 * A title, a message and up to two buttons. The primary button shows the primary text and runs the
 * primary listener; the secondary one likewise (shown only when showSecondaryButton is set). The
 * page and popup names are the analytics labels of the prompt.
 */
class ConfirmationDialog(
    private val title: String,
    private val message: String,
    private val showPrimaryButton: Boolean,
    private val showSecondaryButton: Boolean,
    val pageName: String,
    val pageId: String,
    val popupName: String,
) : DialogFragment() {

    fun interface PrimaryListener {
        fun onPrimaryClick()
    }

    fun interface SecondaryListener {
        fun onSecondaryClick()
    }

    private var primaryText: String = ""
    private var secondaryText: String = ""
    private var primaryListener: PrimaryListener? = null
    private var secondaryListener: SecondaryListener? = null

    fun setPrimaryText(text: String) {
        primaryText = text
    }

    fun setSecondaryText(text: String) {
        secondaryText = text
    }

    fun setPrimaryListener(listener: PrimaryListener) {
        primaryListener = listener
    }

    fun setSecondaryListener(listener: SecondaryListener) {
        secondaryListener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext()).setMessage(message)
        if (title.isNotEmpty()) builder.setTitle(title)
        if (showPrimaryButton) builder.setPositiveButton(primaryText) { _, _ -> primaryListener?.onPrimaryClick() }
        if (showSecondaryButton) builder.setNegativeButton(secondaryText) { _, _ -> secondaryListener?.onSecondaryClick() }
        return builder.create()
    }
}
