package app.discover.mapper

import app.result.Result2
import com.miriria.data.network.dto.discover.AllCategoriesDto
import com.miriria.data.network.dto.discover.AllCategoriesRailItemDto
import com.miriria.data.network.dto.discover.AllCategoriesWidgetDto
import com.miriria.domain.entities.discover.AllCategories
import com.miriria.domain.entities.discover.AllCategoriesRailItem
import com.miriria.domain.entities.discover.AllCategoriesWidget
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

object AllCategoriesMapper {
    /**
     * Runs on the given dispatcher. Any Throwable thrown while mapping is returned as a failure
     * instead of propagating.
     */
    suspend fun map(dto: AllCategoriesDto, context: CoroutineDispatcher): Result2<AllCategories> =
        withContext(context) {
            try {
                // Null header fields fall back to success false, message "" and statusCode 0, so a
                // response without them reads as unsuccessful.
                Result2.success(
                    AllCategories(
                        success = dto.success ?: false,
                        message = dto.message ?: "", // Default "" if null
                        statusCode = dto.statusCode ?: 0,
                        data = dto.data.map { mapWidget(it) } // Mapping AllCategoriesWidgetDto to AllCategoriesWidget
                    )
                )
            } catch (e: Throwable) {
                Result2.failure(e)
            }
        }

    /**
     * A null name or id becomes "", so callers never see null here.
     */
    private fun mapWidget(dto: AllCategoriesWidgetDto): AllCategoriesWidget {
        return AllCategoriesWidget(
            video = dto.videos.map { mapVideo(it) },
            categoryName = dto.categoryName?:"",
            categoryId = dto.categoryId?:""
        )
    }

    /**
     * Every nullable text field becomes "" and every count becomes 0, so callers never null-check.
     * follow is passed through unchanged.
     */
    private fun mapVideo(dto: AllCategoriesRailItemDto): AllCategoriesRailItem {
        return AllCategoriesRailItem(
            soundId = dto.soundId ?: "", // Default "" if null
            soundUrl = dto.soundUrl ?: "", // Default "" if null
            type = dto.type ?: "", // Default "" if null
            follow = dto.follow,
            viewsCount = dto.viewsCount ?: 0, // Default to 0 if null
            commentCount = dto.commentCount ?: 0, // Default to 0 if null
            likeCount = dto.likeCount ?: 0, // Default to 0 if null
            categoryName = dto.categoryName ?: "", // Default "" if null
            description = Regex("\\s+").replace(dto.description?:"", " "),
            thumbnailUrl = dto.thumbnailUrl ?: "", // Default "" if null
            title = dto.title ?: "", // Default "" if null
            s3Url = dto.s3Url ?: "", // Default "" if null
            id = dto.id ?: "", // Default "" if null
            videoId = dto.videoId ?: "", // Default "" if null
            userId = dto.userId ?: "", // Default "" if null
            categoryId = dto.categoryId ?: "", // Default "" if null
            updatedAt = dto.updatedAt ?: "", // Default "" if null
            createdAt = dto.createdAt ?: "", // Default "" if null
            updatedTimestamp = dto.updatedTimestamp ?: 0L, // Default to 0L if null
            videoUrls = if(dto.videoUrls.isNullOrEmpty()) arrayListOf(dto.s3Url ?: "") else dto.videoUrls ?: emptyList() // Default to empty list if null
        )
    }
}
