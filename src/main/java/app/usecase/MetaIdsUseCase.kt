/*
 * Use case contract mapping a MetaIdsReqDto to a Flow of Result2<MetaIds>.
 */
package app.usecase

import app.sdk.SuspendUseCase
import app.result.Result2
import com.miriria.domain.entities.feed.MetaIds
import com.miriria.domain.entities.feed.MetaIdsReqDto
import kotlinx.coroutines.flow.Flow

interface MetaIdsUseCase : SuspendUseCase<MetaIdsReqDto, Flow<Result2<MetaIds>>>
