/*
 * Applies a successful validation result: it casts the state to Success, saves the blocked-by-user
 * and blocked-user data through the activity's validation view model when each is present, then
 * publishes the following list to the shared FeedState feed items.
 */
package app.validation

import feedstate.FeedState

internal class MetaIdsViewStateFlow(
    private val state: ValidationResult,
    private val activity: com.miriria.validation.UserValidationActivity
) {

    suspend fun run() {
        val activity = activity
        // Throws ClassCastException unless state is Success, so callers must pass only a Success
        // result.
        val metaIds = (state as ValidationResult.Success).metaIds
        val blockedByUser = metaIds?.data?.blockedByUser
        if (blockedByUser != null) {
            com.miriria.validation.UserValidationActivity.getValidationViewModel(activity)
                .saveBlockByUser(blockedByUser)
        }
        val activity2 = activity
        val metaIds2 = (state as ValidationResult.Success).metaIds
        val blockedUser = metaIds2?.data?.blockedUser
        if (blockedUser != null) {
            com.miriria.validation.UserValidationActivity.getValidationViewModel(activity2)
                .saveBlockedUser(blockedUser)
        }
        // A null metaIds, data or following list sets the feed items to null rather than leaving
        // the old value.
        FeedState.feedItems.value =
            (state as ValidationResult.Success).metaIds?.data?.following?.toList()
    }
}
