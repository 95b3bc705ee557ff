/*
 * Validates the forgot-password email field after every edit. It shows the result on the
 * fragment's action view: normal state for a valid email, error state otherwise.
 */
package app.di8

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import app.feed.util.ActivityUtils
import app.feed.util.isValidEmail
import com.miriria.profile.fragment.ForgotPasswordFragment

class ForgotPasswordWatcher (val fragment: ForgotPasswordFragment) : TextWatcher {
    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
    }

    @SuppressLint("NewApi")
    override fun afterTextChanged(s: Editable?) {
        // The empty check runs first, so an emptied field goes straight to the error state without
        // calling isValidEmail.
        val isUserNameValid = s.toString().isNotEmpty() && s.toString().isValidEmail()
        if (isUserNameValid) {
            fragment.getBinding()?.action?.let { ActivityUtils.setNormalState(it) }
        } else {
            fragment.getBinding()?.action?.let { ActivityUtils.setErrorState(it) }
        }
    }
}
