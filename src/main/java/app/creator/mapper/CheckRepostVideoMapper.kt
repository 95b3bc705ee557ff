/*
 * Turns the repost-check response into a CheckRepostVideo on the supplied dispatcher and wraps it
 * in Result2. The reposted flag is read from the optional data block, and the three status fields
 * are copied onto the result afterwards. Any throwable raised while building the result becomes a
 * failure instead of propagating.
 */
package app.creator.mapper

import app.result.Result2
import com.miriria.data.network.dto.creator.checkRepostVideo.CheckRepostVideoResDto
import com.miriria.domain.entities.creator.upload.CheckRepostVideo
import com.miriria.domain.entities.creator.upload.CheckRepostVideoInfo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

object CheckRepostVideoMapper {

    suspend fun map(
        checkRepostVideoResDto: CheckRepostVideoResDto,
        coroutineContext : CoroutineDispatcher
    ): Result2<CheckRepostVideo>  = withContext(coroutineContext) {
        try {

            // A missing data block and a null reposted value both count as not reposted, so the
            // flag is true only when the server explicitly sends true.
            val checkRepostInfo:CheckRepostVideoInfo = CheckRepostVideoInfo(
                reposted = checkRepostVideoResDto.data?.reposted ?: false
            )

            val checkRepostVideo = CheckRepostVideo(checkRepostVideoInfo = checkRepostInfo)
            checkRepostVideo.apply {
                statusCode = checkRepostVideoResDto.statusCode
                statusMessage = checkRepostVideoResDto.statusMessage
                status = checkRepostVideoResDto.status
            }

            return@withContext Result2.success(checkRepostVideo)
        } catch (throwable: Throwable) {
            Result2.failure(throwable)
        }
    }

}
