/*
 * Mutable feed record with text payload, read flag and a Long creation value.
 */
package app.feed

data class FeedData(
    var id: Int = 0,
    var data: String,
    var isRead: Boolean,
    var createdData: Long
)
