/*
 * Maps a paged sticker response into a StickersList on the supplied dispatcher and returns it as
 * Result2. Each entry of the response's result collection is copied field by field into a Stickers
 * object, in the same order. The paging counters and status fields are then attached, and any
 * throwable raised during mapping comes back as Result2.failure.
 */
package app.creator.mapper

import app.result.Result2
import com.miriria.data.network.dto.creator.addStickers.StickersResDto
import com.miriria.domain.entities.creator.clipart.Stickers
import com.miriria.domain.entities.creator.clipart.StickersList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

object StickerMapper {

    suspend fun map(
        stickerResDto: StickersResDto,
        coroutineContext : CoroutineDispatcher
    ): Result2<StickersList>  = withContext(coroutineContext) {
        try {

            val stickersList = mutableListOf<Stickers>()

            // Unlike the music and tag-friend mappers, this one applies no null defaults, so
            // values pass through exactly as the DTO holds them.
            stickerResDto.result.forEach {

                stickersList.add(
                    Stickers(
                        coverImage = it.coverImage,
                        default = it.default,
                        stickerId = it.stickerId,
                        stickerName = it.stickerName,
                    )
                )

            }

            val stickersListResponse = StickersList(
                page = stickerResDto.page,
                perPage =  stickerResDto.perPage,
                total =  stickerResDto.total,
                stickers = stickersList
            )
            stickersListResponse.apply {
                statusCode = stickerResDto.statusCode
                statusMessage = stickerResDto.statusMessage
                status = stickerResDto.status
            }

            return@withContext Result2.success(stickersListResponse)
        } catch (throwable: Throwable) {
            Result2.failure(throwable)
        }
    }

}
