package dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.R

/**
 * A message with a confirm and, when twoButtons is set, a cancel button. Each button only calls its
 * listener; the listener decides whether the dialog closes.
 */
class AppDialog(
    private val title: String = "",
    private val message: String = "",
    private val twoButtons: Boolean = false,
    private val showTitle: Boolean = false
) : DialogFragment() {

    interface ConfirmListener {
        fun onConfirm()
    }

    interface CancelListener {
        fun onCancel()
    }

    private var positiveText: String? = null
    private var negativeText: String? = null
    private var confirmListener: ConfirmListener? = null
    private var cancelListener: CancelListener? = null

    fun setPositiveText(text: String) { positiveText = text }
    fun setNegativeText(text: String) { negativeText = text }
    fun setConfirmListener(listener: ConfirmListener) { confirmListener = listener }
    fun setCancelListener(listener: CancelListener) { cancelListener = listener }

    // The listeners are not kept across re-creation, so a dialog the fragment manager makes again
    // (through the no-argument constructor) closes at once rather than stay up with dead buttons.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.app_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.dialogTitle)?.apply {
            text = title
            visibility = if (showTitle && title.isNotEmpty()) View.VISIBLE else View.GONE
        }
        view.findViewById<TextView>(R.id.dialogMessage)?.text = message
        view.findViewById<TextView>(R.id.positiveButton)?.apply {
            positiveText?.let { text = it }
            setOnClickListener { confirmListener?.onConfirm() }
        }
        view.findViewById<TextView>(R.id.negativeButton)?.apply {
            negativeText?.let { text = it }
            visibility = if (twoButtons) View.VISIBLE else View.GONE
            setOnClickListener { cancelListener?.onCancel() }
        }
    }
}
