/*
 * Mutable following-feed record with text, read flag and Long creation value.
 */
package app.feed

data class FollowingFeedData(
    var id: Int = 0,
    var data: String,
    var isRead: Boolean,
    var createdData: Long
)
