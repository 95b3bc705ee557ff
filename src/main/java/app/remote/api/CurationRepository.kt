package app.remote.api

import app.result.Result2
import com.miriria.domain.entities.curation.WidgetDetailResponse
import com.miriria.domain.entities.curation.WidgetResponse
import com.miriria.domain.entities.discover.DiscoverParams
import com.miriria.domain.entities.feed.timeLine.WidgetParams
import kotlinx.coroutines.flow.Flow

/**
 * The curated rails source, as app.discover2.CurationRepositoryImpl implements it.
 */
interface CurationRepository {
    suspend fun getCurationData(params: DiscoverParams): Result2<WidgetResponse>
    suspend fun getCurationById(params: WidgetParams): Result2<WidgetDetailResponse>
    suspend fun getCurationByIdString(params: WidgetParams): Result2<String>
    suspend fun getCurationDataInString(params: DiscoverParams): Result2<String>
    /** The curated rails of one placement by its id (a category's page), as AllCategoriesViewModel collects them. */
    fun getCurationDataById(id: String): Flow<Result2<WidgetResponse>>
}
