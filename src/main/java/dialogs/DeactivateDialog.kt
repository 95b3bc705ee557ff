package dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.R

/**
 * Tells the user their account or business is no longer available; its one button closes it and
 * runs onConfirm (the home feed then hands the status to the host).
 */
class DeactivateDialog(
    private val message: String = "",
    private val onConfirm: () -> Unit = {},
) : DialogFragment() {
    // onConfirm is not kept across re-creation, so a dialog the fragment manager makes again
    // (through the no-argument constructor) closes at once; after a rotation the feed shows the
    // status anew from ApiStatusLiveData.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isCancelable = false
        return AlertDialog.Builder(requireContext())
            .setMessage(message)
            .setPositiveButton(R.string.vfeed3_ok) { _, _ -> onConfirm() }
            .create()
    }
}
