/*
 * A bottom sheet whose title, message, button text and listeners are set through setters before it
 * is shown, then copied into its views when onCreateView inflates the layout. After showing it,
 * the caller drives it through the remaining methods: reading the typed password and user name,
 * toggling the progress bar and showing an error line. Those calls find their views through root,
 * which is set only between onCreateView and onDestroyView. Outside that window they do nothing,
 * and the getters return empty strings.
 */
package sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import app.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The sheet that asks the signed-in user to confirm with their credentials: a title, a message, an
 * optional user-name field and a password field, an error line, a progress bar and two actions.
 * [isShowOR] is the "or" divider of its social-login variant, which this sheet has no row for.
 */
class SignInBottomSheet(
    private val isShowOR: Boolean = false,
    private val isShowUsernameField: Boolean = true,
) : BottomSheetDialogFragment() {

    fun interface PositiveListener {
        fun onPositive()
    }

    fun interface NegativeListener {
        fun onNegative()
    }

    /**
     * These values are held until onCreateView copies them into the views, so setting them after
     * the view is built does not change the shown text.
     */
    private var title: String? = null
    private var message: String? = null
    private var positiveText: String? = null
    private var onPositive: PositiveListener? = null
    private var onNegative: NegativeListener? = null
    private var root: View? = null

    fun setTitle(text: String?) { title = text }
    fun setMessage(text: String?) { message = text }
    fun setPositiveText(text: String?) { positiveText = text }
    fun setOnPositive(listener: PositiveListener) { onPositive = listener }
    fun setOnNegative(listener: NegativeListener) { onNegative = listener }

    /**
     * These return an empty string when the view is not built or the field is empty. getUserName
     * still reads the user-name field when that field is hidden.
     */
    fun getPasswordText(): String = root?.findViewById<EditText>(R.id.signInSheetPassword)?.text?.toString().orEmpty()
    fun getUserName(): String = root?.findViewById<EditText>(R.id.signInSheetUsername)?.text?.toString().orEmpty()

    fun showProgress() { root?.findViewById<View>(R.id.signInSheetProgress)?.visibility = View.VISIBLE }
    fun hideProgress() { root?.findViewById<View>(R.id.signInSheetProgress)?.visibility = View.GONE }

    fun showError(text: String?) {
        root?.findViewById<TextView>(R.id.signInSheetError)?.apply {
            this.text = text
            visibility = View.VISIBLE
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.sign_in_bottom_sheet, container, false)
        root = view
        view.findViewById<TextView>(R.id.signInSheetTitle)!!.text = title
        view.findViewById<TextView>(R.id.signInSheetMessage)!!.text = message
        view.findViewById<View>(R.id.signInSheetUsername)!!.visibility = if (isShowUsernameField) View.VISIBLE else View.GONE
        view.findViewById<Button>(R.id.signInSheetPositive)!!.apply {
            text = positiveText
            setOnClickListener { onPositive?.onPositive() }
        }
        // Without a negative listener, this button just dismisses the sheet. With one, dismissing
        // is left to that listener.
        view.findViewById<Button>(R.id.signInSheetNegative)!!.setOnClickListener { onNegative?.onNegative() ?: dismiss() }
        return view
    }

    /**
     * Clearing the reference makes the getters, progress and error calls no-ops once the view is
     * destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        root = null
    }
}
