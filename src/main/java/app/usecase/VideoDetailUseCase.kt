/*
 * Use case contract taking VideoDetailParams and returning a Flow of Result2<NotificationDetail>.
 */
package app.usecase

import app.sdk.SuspendUseCase
import app.result.Result2
import com.miriria.domain.entities.feed.report.VideoDetailParams
import com.miriria.domain.entities.notification.NotificationDetail
import kotlinx.coroutines.flow.Flow

interface VideoDetailUseCase :
    SuspendUseCase<VideoDetailParams, Flow<Result2<NotificationDetail>>>
