package com.miriria.presentation.activities

	/**
	 * Forwards the given user name string unchanged to activity.onTaggedUserClick.
	 */
	class TaggedUserClickFunction(private val activity: CommentActivity) : (String) -> Unit {
		override fun invoke(userName: String) {
			activity.onTaggedUserClick(userName)
		}
	}
