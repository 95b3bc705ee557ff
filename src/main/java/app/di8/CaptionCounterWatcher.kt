/*
 * Updates the caption counter after every edit and clears any error look on captionFive by
 * returning it to its normal state.
 */
package app.di8

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import app.feed.util.ActivityUtils
import com.miriria.profile.fragment.ProfileEditFragment

class CaptionCounterWatcher(val fragment: ProfileEditFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    @SuppressLint("NewApi")
    override fun afterTextChanged(s: Editable?) {
        // The counter is the raw length over 200, so 37 characters show as "37/200".
        fragment.binding?.captionTwo?.setText("${s?.length}/200")
        fragment.binding?.captionFive?.let { ActivityUtils.setNormalState(it) }
    }
}
