/*
 * Contract mapping a DiscoverRequest to a flow of a nullable Result2 that may hold AllCategories.
 */
package app.usecase.discover

import app.result.Result2
import app.sdk.SuspendUseCase
import com.miriria.domain.entities.discover.AllCategories
import com.miriria.domain.entities.discover.DiscoverRequest
import kotlinx.coroutines.flow.Flow

interface AllCategoriesUseCase : SuspendUseCase<DiscoverRequest, Flow<Result2<AllCategories?>?>>
