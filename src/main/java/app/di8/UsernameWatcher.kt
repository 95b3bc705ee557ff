/*
 * Drives the username field as the user types. Every change cancels the pending check and checks
 * length and characters. A valid name is checked after a 500 ms pause, while other names show an
 * error label and put captionFive in the error state. After each edit the counter is updated and
 * the field is kept prefixed with "@".
 */
package app.di8

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.feed.util.ActivityUtils
import app.feed.util.isAlphanumeric
import com.miriria.profile.fragment.ProfileEditFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import resources.StringIds

class UsernameWatcher (val fragment: ProfileEditFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Cancelling first means only the text left standing for 500 ms is sent to checkUserName;
        // earlier keystrokes never reach it.
        SearchState.searchJob?.cancel()
        val binding = fragment.binding
        binding?.saveLabel?.visibility = View.GONE
        // The length includes the leading "@", so "@alice" (6) goes on to the check and "@bob" (4)
        // gets the too-short error.
        if (s.length > 5) {
            // Only the leading "@" is stripped before the alphanumeric test, so "@alice" is tested
            // as "alice".
            val userName = s.removePrefix("@")
            if (userName.toString().isAlphanumeric()) {
                binding?.clearIcon?.visibility = View.GONE
                binding?.editIcon?.visibility = View.GONE
                // Debounce the user name check while typing
                SearchState.searchJob = fragment.lifecycleScope.launch {
                    delay(500)
                    SearchState.searchQuery = userName.toString()
                    fragment.checkUserName(SearchState.searchQuery)
                }
            } else {
                binding?.clearIcon?.visibility = View.GONE
                binding?.editIcon?.visibility = View.VISIBLE
                binding?.saveLabel?.text = fragment.getString(StringIds.usernameInvalidError)
                binding?.saveLabel?.visibility = View.VISIBLE
                binding?.captionFive?.let { ActivityUtils.setErrorState(it) }
            }
        } else {
            // The progress view is hidden only in the too-short branch.
            binding?.firstProgress?.visibility = View.GONE
            binding?.clearIcon?.visibility = View.GONE
            binding?.editIcon?.visibility = View.VISIBLE
            binding?.saveLabel?.text = fragment.getString(StringIds.usernameTooShortError)
            binding?.saveLabel?.visibility = View.VISIBLE
            binding?.captionFive?.let { ActivityUtils.setErrorState(it) }
        }
    }

    @SuppressLint("NewApi")
    override fun afterTextChanged(s: Editable?) {
        val binding = fragment.binding
        // The counter leaves out the "@", so "@alice" (length 6) shows "5/15".
        if ((s?.length ?: 0) > 0) {
           binding?.captionSeven?.setText("${s?.length?.minus(1)}/15")
        } else {
            binding?.captionSeven?.setText("0/15")
            binding?.clearIcon?.visibility = View.GONE
            binding?.editIcon?.visibility = View.GONE
            binding?.saveLabel?.visibility = View.GONE
        }

        if (s != null ) {
            // A non-empty text with no "@" anywhere is rewritten as "@" plus the text, with the
            // cursor placed after the last character.
            if (s.isNotEmpty() && !s.contains('@')) {
                binding?.emailField?.setText("@$s")
                binding?.emailField?.setSelection(s.length + 1)
            } else if (s.length == 1 && s.startsWith("@")) {
                binding?.emailField?.setText("")
            }
        }
    }
}
