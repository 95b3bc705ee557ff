/*
 * Converts feed entities for other screens: VideoInfo is copied field by field into MetakeyData,
 * and a nullable shoppable flag picks a label string.
 */
package app.feed.util

import android.content.Context
import app.strings.StringRes
import com.miriria.domain.entities.feed.VideoInfo
import com.miriria.domain.entities.feed.timeLine.MetakeyData

internal fun VideoInfo.toMetakeyData(): MetakeyData {

    // A null topicId becomes an empty string; every other field is copied as is.
    return MetakeyData(
        commentCount = this.commentCount,
        description = this.description,
        likeCount = this.likeCount,
        thumbnailUrl = this.thumbnailUrl,
        title = this.title,
        topicId = this.topicId ?: "",
        user = this.user,
        userId = this.userId,
        videoId = this.videoId,
        viewsCount = this.viewsCount,
        taggedUsers = this.taggedUsers,
        hashtagTitles = this.hashtagTitles,
        hashtags = this.hashtags,
        status = this.status,
        isVideoLike = this.isVideoLike,
        shoppable = this.shoppable,
        products = this.products
    )

}

fun Context.getLabelFor(isShoppable: Boolean?): String {
    // Only true gives the shoppable label; false and null both give the not-shoppable one.
    return if (isShoppable == true) {
        this.resources.getString(StringRes.shoppable_label)
    } else {
        this.resources.getString(StringRes.not_shoppable_label)
    }
}
