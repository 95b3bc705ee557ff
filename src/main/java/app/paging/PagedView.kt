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
}
