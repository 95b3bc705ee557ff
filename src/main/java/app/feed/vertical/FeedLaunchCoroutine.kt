/*
 * Checks that the vertical or non-vertical format chosen in settings matches this fragment, then
 * starts the feed when the config's launch type is APP. It either restarts the feed after skipping
 * auth or refreshes it.
 */
package app.feed.vertical

import config.AppConfig
import core.R
import error.ApiException
import settings.FeedSettings

internal suspend fun launchFeedCoroutine(fragment: BaseVerticalFeedFragment) {
    // the feed format of the project must match the format selected in the app
    if (FeedSettings.isVerticalFormat() != BaseVerticalFeedFragment.isVerticalFeed(fragment)) {
        // On a mismatch the user sees a generic localized message, while the ApiException carries
        // the detailed reason. The function returns without touching the feed.
        val error = fragment.resources.getString(R.string.some_error_occurred)
        fragment.showError(
            error,
            ApiException(
                "Error",
                "The project format created at the console doesn't match with your app format selection. Please choose the correct format"
            )
        )
        return
    }

    // A launch type other than APP, or null config data, leaves the feed untouched.
    when (fragment.sdkConfig.value.data?.launchType) {
        AppConfig.LaunchType.APP -> {
            // Only an explicit true counts here; a null value goes to the refresh branch.
            if (fragment.sdkConfig.value.data?.isAuthSkip == true) {
                // The auth skip is recorded on the view model before the feed restarts.
                BaseVerticalFeedFragment.resolveFeedViewModel(fragment).onAuthSkipped()
                BaseVerticalFeedFragment.restartFeed(fragment)
            } else {
                BaseVerticalFeedFragment.refreshFeed(fragment)
            }
        }

        else -> {

        }
    }
}
