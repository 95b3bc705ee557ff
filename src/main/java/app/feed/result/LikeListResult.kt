/*
 * States of a video like-list request: idle, loading, the loaded VideoLikeList, or its failure's
 * throwable.
 */
package app.feed.result

import com.miriria.domain.entities.feed.like.VideoLikeList

sealed class LikeListResult {
    object Idle : LikeListResult()
    object Loading : LikeListResult()
    data class Success(val likeList: VideoLikeList) : LikeListResult()
    data class Failure(val throwable: Throwable) : LikeListResult()

}
