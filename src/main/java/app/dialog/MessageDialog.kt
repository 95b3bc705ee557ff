package app.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment

/**
 * A message with one action button; the click runs clickListener and closes the dialog.
 */
class MessageDialog(
    private val title: String,
    private val message: String,
    private val action: String,
    private val clickListener: () -> Unit = {},
    private val imageUrl: Boolean = false
) : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(action) { _, _ -> clickListener() }
            .create()
}
