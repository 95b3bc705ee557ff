/*
 * Builds an AlertDialog with a title, a message and two buttons. The button texts and listeners
 * are fields filled through setters, and onCreateDialog reads them while building the dialog.
 * Setters therefore have to be called before the dialog is created; a later call does not change
 * the buttons already built.
 */
package app.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment

/**
 * A prompt with a primary and a secondary button, each reporting to its listener.
 */
class PromptDialog(
    private val title: String,
    private val message: String,
    private val emptyPrompt: Boolean = false,
    private val breakLine: Boolean = true,
    private val callsiteId: String = "",
    private val callsiteName: String = "",
    private val promptType: String = ""
) : DialogFragment() {

    interface PrimaryClickListener {
        fun onClick()
    }

    interface SecondaryClickListener {
        fun onClick()
    }

    /**
     * Both texts default to empty until the matching setter is called.
     */
    private var primaryText = ""
    private var secondaryText = ""
    /**
     * Listeners are optional: with a null listener, a click runs nothing beyond the button's usual
     * closing of the dialog.
     */
    private var primaryClickListener: PrimaryClickListener? = null
    private var secondaryClickListener: SecondaryClickListener? = null

    fun setPrimaryButtonText(text: String) {
        primaryText = text
    }

    fun setSecondaryButtonText(text: String) {
        secondaryText = text
    }

    fun setPrimaryClickListener(listener: PrimaryClickListener) {
        primaryClickListener = listener
    }

    fun setSecondaryClickListener(listener: SecondaryClickListener) {
        secondaryClickListener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(primaryText) { _, _ -> primaryClickListener?.onClick() }
            .setNegativeButton(secondaryText) { _, _ -> secondaryClickListener?.onClick() }
            .create()
}
