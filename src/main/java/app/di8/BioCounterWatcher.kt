/*
 * Keeps the bio character counter in step with the text: after each edit it writes the current
 * length over 50 into captionFour and returns captionFive to its normal state.
 */
package app.di8

import android.text.Editable
import android.text.TextWatcher
import app.feed.util.ActivityUtils
import com.miriria.profile.fragment.ProfileEditFragment

class BioCounterWatcher(val fragment: ProfileEditFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        fragment.binding?.captionFour?.setText("${s?.length}/50")
        fragment.binding?.captionFive?.let { ActivityUtils.setNormalState(it) }
    }
}
