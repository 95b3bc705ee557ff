/*
 * Declares two suspend reads: sound details looked up by id, and a paged home feed that also takes
 * a vId String.
 */
package app.remote.api

import app.result.Result2
import com.miriria.domain.entities.feed.HomeFeed
import com.miriria.domain.entities.soundDetail.SoundDetailData

interface SoundFeedApi {
    suspend fun getSoundDetail(soundId: String): Result2<SoundDetailData>
    suspend fun getHomeFeed(
        pageNo: Int,
        pageSize: Int,
        vId: String
    ): Result2<HomeFeed>
}
