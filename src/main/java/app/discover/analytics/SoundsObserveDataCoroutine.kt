/*
 * Collects the sounds state flow from the repository and updates the view for each result. A
 * success builds the sounds adapter from its data, and a failure shows the label and hides the
 * recycler. invoke suspends for as long as collection runs, so the calling coroutine stays busy
 * until the flow completes or is cancelled.
 */
package app.discover.analytics

import android.view.View
import app.discover.SoundsViewModel
import app.discover.state.SoundsResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * Classes for Sounds observe data coroutine
 */
internal class SoundsObserveDataCoroutine(
    private val fragment: SoundsViewModel
) {
    suspend operator fun invoke() {
        // One collector instance handles every emitted value, in order.
        fragment.getRepository().getSoundsState().collect(SoundsViewStateCollector(fragment))
    }

    /**
     * State collector for sounds data
     */
    internal class SoundsViewStateCollector(
        private val fragment: SoundsViewModel
    ) : FlowCollector<SoundsResult> {
        override suspend fun emit(value: SoundsResult) {
            // Results other than Success and Failure are ignored, which leaves the view as it was.
            when (value) {
                is SoundsResult.Success -> {
                    fragment.setupSoundsAdapter(value.hashtagInfo)
                }

                is SoundsResult.Failure -> {
                    // binding is reached through safe calls, so when it is null no visibility
                    // changes.
                    fragment.binding?.label?.visibility = View.VISIBLE
                    fragment.binding?.recycler?.visibility = View.GONE
                }

                else -> Unit
            }
        }
    }
}
