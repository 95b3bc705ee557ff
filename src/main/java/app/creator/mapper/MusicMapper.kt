/*
 * Converts a paged music response into a MusicList on the given dispatcher and returns it as
 * Result2. Each track DTO becomes a MusicInfo in which every missing text field is an empty
 * string. The paging counters default to zero, and the status fields are copied last. A throw
 * anywhere yields a failure result.
 */
package app.creator.mapper

import app.result.Result2
import com.miriria.data.network.dto.creator.addMusic.AddMusicResDto
import com.miriria.domain.entities.creator.music.MusicInfo
import com.miriria.domain.entities.creator.music.MusicList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

object MusicMapper {

    suspend fun map(
        musicResDto: AddMusicResDto,
        coroutineContext : CoroutineDispatcher
    ): Result2<MusicList>  = withContext(coroutineContext) {
        try {

            // Stays null when the response carries no data
            val musicList = musicResDto.data?.map {

                // The trailing positional false is passed for every track, whatever the response
                // holds for that track.
                MusicInfo(
                    soundId = it.soundId ?: "",
                    soundUrl = it.soundUrl ?: "",
                    title = it.title ?: "",
                    description = it.description ?: "",
                    duration = it.duration ?:"",
                    thumbnail = it.thumbnail?:"",
                    false
                )

            } as MutableList<MusicInfo>?

            val addMusicResponse = MusicList(
                page = musicResDto.page ?: 0,
                perPage =  musicResDto.perPage ?: 0,
                total =  musicResDto.total ?: 0,
                listMusic = musicList.orEmpty()
            )
            // With no data and no paging values, the result is still a success: listMusic is empty
            // through orEmpty, and page, perPage and total are all 0.
            addMusicResponse.apply {
                statusCode = musicResDto.statusCode
                statusMessage = musicResDto.statusMessage
                status = musicResDto.status
            }

            return@withContext Result2.success(addMusicResponse)
        } catch (throwable: Throwable) {
            Result2.failure(throwable)
        }
    }

}
