/*
 * A DialogFragment that builds a yes/no dialog from constructor values and setter calls. The
 * setters only store texts and listeners in fields that onCreateView reads once, so they must be
 * called before the view is created; later calls do not change a dialog already shown. A button
 * whose text is null or empty is hidden, and with no listener each button falls back to closing
 * the dialog. DialogFragmentFactory builds the one-button form, passing its callback as the cancel
 * callback that the positive button runs.
 */
package dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.R

/**
 * The SDK's yes/no dialog: a header, a message and a positive (right) and negative (left) button.
 * A button with no text is hidden. The last three constructor values name the screen, the content
 * and the popup for the host's analytics.
 */
class ConfirmationDialog(
    val headerText: String? = null,
    val messageText: String? = null,
    val showMessage: Boolean = true,
    var showHeader: Boolean = true,
    val screenName: String = "",
    val contentId: String = "NA",
    val popupName: String = "",
    private var rightButtonText: String? = null,
    private val onCancelClicked: (() -> Unit)? = null,
) : DialogFragment() {

    fun interface PositiveListener {
        fun onPositive()
    }

    fun interface NegativeListener {
        fun onNegative()
    }

    /**
     * Null by default, so the negative button stays hidden unless setNegativeText gives it text.
     */
    private var leftButtonText: String? = null
    private var positiveListener: PositiveListener? = null
    private var negativeListener: NegativeListener? = null

    fun setPositiveText(text: String?) {
        rightButtonText = text
    }

    fun setNegativeText(text: String?) {
        leftButtonText = text
    }

    fun setPositiveListener(listener: PositiveListener?) {
        positiveListener = listener
    }

    fun setNegativeListener(listener: NegativeListener?) {
        negativeListener = listener
    }

    fun setOnPositiveClick(action: () -> Unit) {
        // Shares the field with setPositiveListener, so whichever of the two is called last wins.
        positiveListener = PositiveListener { action() }
    }

    fun setOnNegativeClick(action: () -> Unit) {
        negativeListener = NegativeListener { action() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.confirmation_dialog, container, false)
        view.findViewById<TextView>(R.id.confirmationTitle)!!.apply {
            text = headerText
            visibility = if (showHeader && !headerText.isNullOrEmpty()) View.VISIBLE else View.GONE
        }
        view.findViewById<TextView>(R.id.confirmationMessage)!!.apply {
            text = messageText
            // Visibility depends only on showMessage, so a null or empty message still leaves its
            // TextView visible.
            visibility = if (showMessage) View.VISIBLE else View.GONE
        }
        view.findViewById<Button>(R.id.confirmationPositive)!!.apply {
            text = rightButtonText
            visibility = if (rightButtonText.isNullOrEmpty()) View.GONE else View.VISIBLE
            // Without a listener the button closes the dialog and runs the cancel callback.
            setOnClickListener {
                // onPositive returns Unit, which is never null, so the run block runs only when no
                // listener is set; a listener that is set must close the dialog itself.
                positiveListener?.onPositive() ?: run {
                    dismiss()
                    onCancelClicked?.invoke()
                }
            }
        }
        view.findViewById<Button>(R.id.confirmationNegative)!!.apply {
            text = leftButtonText
            visibility = if (leftButtonText.isNullOrEmpty()) View.GONE else View.VISIBLE
            // Without a listener the negative button only dismisses; onCancelClicked is not called
            // from this button.
            setOnClickListener { negativeListener?.onNegative() ?: dismiss() }
        }
        return view
    }
}

/** The one-button message dialog: OK runs [positiveCallback] after closing. */
@Suppress("FunctionName")
fun DialogFragmentFactory(title: String?, message: String?, positive: String?, positiveCallback: () -> Unit) =
    ConfirmationDialog(headerText = title, messageText = message, rightButtonText = positive, onCancelClicked = positiveCallback)
