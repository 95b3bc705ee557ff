package com.miriria.presentation.activities

/** Adapter for tagged user click - delegates to [onTaggedUserClick]. */
internal class TaggedUserClickHandler(private val activity: VideoDetailActivity) : (String) -> Unit {
    /**
     * Forwards the user id as given, without any check or change.
     */
    override fun invoke(userId: String) = activity.onTaggedUserClick(userId)
}
