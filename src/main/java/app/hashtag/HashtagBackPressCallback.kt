/*
 * Back press closes the hashtag detail fragment's host activity; the callback starts enabled.
 */
package app.hashtag

import androidx.activity.OnBackPressedCallback
import com.miriria.hashtag.ui.HashtagDetailFragment

class HashtagBackPressCallback(val fragment: HashtagDetailFragment): OnBackPressedCallback(true)  {

    override fun handleOnBackPressed() {
        // If the fragment is detached, activity is null and nothing happens.
        fragment.activity?.finish()
    }
}
