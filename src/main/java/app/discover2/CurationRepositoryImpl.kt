/*
 * Fetches curated widget rails and single rail details from two APIs, returning them either as
 * mapped domain responses or as raw strings. The typed calls share one pattern: on success the
 * body is mapped by CurationMapper on the injected dispatcher, rewrapped in ApiResult.Success with
 * the original code and headers, then converted and flattened into Result2; failures are converted
 * directly. The string variants hand the raw API responses to ObjectToStringMapper instead.
 * getCurationDataById wraps getCurationData in a one-shot Flow.
 */
package app.discover2

import app.api.DiscoverApi
import app.api.FeedApi
import app.mapper2.CurationMapper
import app.mapper2.ObjectToStringMapper
import app.network.ApiResult
import app.network.toResult
import app.remote.api.CurationRepository
import app.result.Result2
import app.result.flatten
import com.miriria.domain.entities.curation.WidgetDetailResponse
import com.miriria.domain.entities.curation.WidgetResponse
import com.miriria.domain.entities.discover.DiscoverParams
import com.miriria.domain.entities.feed.timeLine.WidgetParams
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class CurationRepositoryImpl(
    private val widgetApi: FeedApi,
    private val curationApi: DiscoverApi,
    private val dispatcher: CoroutineDispatcher
) : CurationRepository {


    override suspend fun getCurationData(params: DiscoverParams): Result2<WidgetResponse> {
        // Rail lists come from FeedApi and are paged by the given limit and offset.
        val result = when (val apiResult = widgetApi.getCuratedContent(params.curationType, params.limit, params.offset)) {
            is ApiResult.Success -> {
                CurationMapper.mapWidgetResponse(apiResult.data, dispatcher)
                    .let { ApiResult.Success(apiResult.code, apiResult.headers, it) }
                    .toResult()
                    .flatten()
            }

            is ApiResult.Failure -> apiResult.toResult().flatten()
        }
        return result
    }

    /**
     * Detail for a single rail comes from DiscoverApi rather than FeedApi, keyed by the widget id.
     */
    override suspend fun getCurationById(params: WidgetParams): Result2<WidgetDetailResponse> =
        when (val apiResult =
            curationApi.getCuratedRailDetail(params.id, params.limit, params.offset)) {
            is ApiResult.Success -> {
                CurationMapper.mapWidgetDetail(apiResult.data, dispatcher)
                    .let { ApiResult.Success(apiResult.code, apiResult.headers, it) }
                    .toResult()
                    .flatten()
            }

            is ApiResult.Failure -> apiResult.toResult().flatten()
        }

    /**
     * Uses the same detail endpoint as getCurationById but the raw variant, so the caller gets the
     * string form instead of a WidgetDetailResponse.
     */
    override suspend fun getCurationByIdString(params: WidgetParams): Result2<String> {
       return ObjectToStringMapper.map(curationApi.getCuratedRailDetailRaw(params.id, params.limit, params.offset),dispatcher)

    }

    /**
     * The fetch runs only when the flow is collected, and the flow emits exactly one value,
     * success or failure, and then completes.
     */
    override fun getCurationDataById(id: String): Flow<Result2<WidgetResponse>> =
        flow { emit(getCurationData(DiscoverParams(id, CATEGORY_RAILS, 1))) }

    override suspend fun getCurationDataInString(params: DiscoverParams): Result2<String> {
       return ObjectToStringMapper.map(widgetApi.getCuratedContentRaw(params.curationType, params.limit, params.offset), dispatcher)

    }

    private companion object {
        /** Rails asked for a category's page. */
        const val CATEGORY_RAILS = 20
    }
}
