/*
 * Declares the hashtag detail calls in pairs: a parsed form and an InString form whose String may
 * be null inside a successful Result2.
 */
package app.remote.api

import app.result.Result2
import com.miriria.domain.entities.feed.FeedParams
import com.miriria.domain.entities.feed.HomeFeed
import com.miriria.domain.entities.hashtagDetail.HashtagDetailInfo
import com.miriria.domain.entities.hashtagDetail.HashtagRecentInfo

/** The hashtag detail repository, as app.hashtag2.HashtagDetailRepoImp implements it. */
interface HashtagDetailRepo {
    suspend fun getHashtagDetailInString(hashtag: String): Result2<String?>
    suspend fun getHashtagDetail(hashtag: String): Result2<HashtagDetailInfo>
    /**
     * hashtagPath, limit and offset select a page of videos, answered as a HomeFeed like the main
     * feed.
     */
    suspend fun getHashtagVideos(limit: Int, offset: Int, hashtagPath: String): Result2<HomeFeed>
    suspend fun getHashtagVideosInString(limit: Int, offset: Int, hashtagPath: String): Result2<String?>
    /**
     * The recent hashtag is requested with FeedParams rather than a hashtag name.
     */
    suspend fun getHashtagRecent(params: FeedParams): Result2<HashtagRecentInfo>
    suspend fun getHashtagRecentInString(params: FeedParams): Result2<String?>
}
