/*
 * Converts a category page response into the domain CategoryList: each category's id, name and
 * cover image default to "", the paging counts default to 0, and the status fields are copied
 * unchanged after construction.
 */
package app.creator.mapper

import app.result.Result2
import com.miriria.data.network.dto.creator.category.CategoryResDto
import com.miriria.domain.entities.creator.category.CategoryInfo
import com.miriria.domain.entities.creator.category.CategoryList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

object CategoryListMapper {

    /**
     * Maps a page of categories on the given dispatcher. Any exception comes back as a failure result.
     */
    suspend fun map(
        categoryResDto: CategoryResDto,
        coroutineContext : CoroutineDispatcher
    ): Result2<CategoryList>  = withContext(coroutineContext) {
        try {

            // A null data list gives an empty listCategory, so an empty response still succeeds.
            val categoryList = categoryResDto.data.orEmpty().map {
                CategoryInfo(
                    categoryId = it.categoryId ?: "",
                    categoryName = it.categoryName ?: "",
                    coverImage = it.coverImage ?: ""
                )
            }

            // With no paging fields in the response, the result reads as page 0, perPage 0 and
            // total 0.
            val categoryListResponse = CategoryList(
                page = categoryResDto.page ?: 0,
                perPage = categoryResDto.perPage ?: 0,
                total = categoryResDto.total ?: 0,
                listCategory = categoryList
            )
            categoryListResponse.apply {
                statusCode = categoryResDto.statusCode
                statusMessage = categoryResDto.statusMessage
                status = categoryResDto.status
            }

            return@withContext Result2.success(categoryListResponse)
        } catch (throwable: Throwable) {
            Result2.failure(throwable)
        }
    }

}
