package app.ui

import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

/**
 * An [AppBarLayout.OnOffsetChangedListener] implementation which notifies about state of AppBarLayout:
 *
 *  * [ExpansionState.EXPANDED]
 *  * [ExpansionState.IDLE]
 *  * [ExpansionState.COLLAPSED]
 *
 */
abstract class AppBarStateListener : AppBarLayout.OnOffsetChangedListener {

    /**
     * Starts as IDLE, so the first callback at offset 0 reports EXPANDED.
     */
    private var state = ExpansionState.IDLE

    private var lastOffset = 0f

    /**
     * verticalOffset is 0 when fully expanded and grows negative while collapsing. onStateChanged
     * fires only on a transition, and the state is recorded after the callback.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        if (verticalOffset == 0) {
            if (state != ExpansionState.EXPANDED) {
                onStateChanged(appBarLayout, ExpansionState.EXPANDED)
            }
            state = ExpansionState.EXPANDED
        } else if (abs(verticalOffset) >= appBarLayout.totalScrollRange) {
            if (state != ExpansionState.COLLAPSED) {
                onStateChanged(appBarLayout, ExpansionState.COLLAPSED)
            }
            state = ExpansionState.COLLAPSED
        } else {
            if (state != ExpansionState.IDLE) {
                onStateChanged(appBarLayout, ExpansionState.IDLE)
            }
            state = ExpansionState.IDLE
        }
        // Fraction collapsed: an offset of -150 with a scroll range of 300 gives 0.5, so 0 is
        // expanded and 1 is collapsed.
        val slideOffset = abs(verticalOffset.toFloat() / appBarLayout.totalScrollRange)
        // Repeated callbacks with an unchanged fraction do not reach onSlide.
        if (slideOffset != lastOffset) {
            lastOffset = slideOffset
            onSlide(state, slideOffset)
        }
    }

    /**
     * Notifier used to alter views based on slide offset
     *
     * @param state ExpansionState for Enums to check state
     * @param slideOffset offset of AppbarLayout
     */
    abstract fun onSlide(state: ExpansionState, slideOffset: Float)

    /**
     * Called when the [AppBarLayout] changes state.
     *
     * @param appBarLayout The [AppBarLayout] which state has changed.
     * @param state         The new expansion state of the [AppBarLayout].
     */
    abstract fun onStateChanged(appBarLayout: AppBarLayout, state: ExpansionState)

    /**
     * Expansion states representation as Collapsed, Expanded and Idle
     */
    enum class ExpansionState {
        EXPANDED, COLLAPSED, IDLE
    }
}
