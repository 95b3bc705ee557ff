package app.paging

import app.config.UserSettings

/**
 * States a paged screen can show; showItems takes UserSettings rather than a list of items.
 */
interface PagedView {
    fun showProgress()
    fun hideProgress()
    fun showError()
    fun showRetry()
    fun showItems(details: UserSettings)
    fun showEmptyState()
    /** The home feed's top bar: the user the pages are for, and its discover, profile and custom menu taps. */
    fun setPages(details: UserSettings)
    fun onDiscoverClick()
    fun onProfileClick()
    fun onCustomMenuClick()
    /** An interstitial between feed videos; hosts without one show nothing. */
    fun showInterstitialAd() {}
}
