/*
 * Holds a time-bar scrub listener that, once seeking stops, hides the thumbnail and loading
 * overlay, resumes playback and resets the scrubber colour. It also holds an Observer that wraps a
 * lambda, with equality and hash taken from that lambda.
 */
package feed.player

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import colors.ColorRes
import com.google.android.exoplayer2.ui.TimeBar
import kotlin.jvm.internal.FunctionAdapter

class VideoPageFragment :
    BaseFragment() {

    inner class ScrubListener(private val fragment: VideoPageFragment) : TimeBar.OnScrubListener {
        override fun onScrubStart(timeBar: TimeBar, position: Long) {
        }

        override fun onScrubMove(timeBar: TimeBar, position: Long) {
        }

        /**
         * Start and move do nothing, so all the work happens here, and it happens whether or not
         * the scrub was canceled.
         */
        override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
            fragment.getPlayerControls()?.thumbnail?.isVisible = false
            fragment.getPlayer()?.playWhenReady = true
            fragment.getPlayerControls()?.loadingOverlay?.visibility = View.GONE
            fragment.context?.let {
                fragment.getTimeBar()?.setScrubberColor(ContextCompat.getColor(it, ColorRes.scrubberColor))
            }
        }
    }
}

internal class FunctionObserver(private val function: (Any) -> Unit) : Observer<Any>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function
    override fun onChanged(t: Any) = function(t)
    /**
     * Two wrappers count as equal when they wrap the same function, which keeps this consistent
     * with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter &&
                functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
