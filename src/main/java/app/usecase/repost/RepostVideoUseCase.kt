package app.usecase.repost

import app.result.Result2
import app.sdk.SuspendUseCase
import com.miriria.domain.entities.commonResponse.BaseResponse
import com.miriria.domain.entities.creator.upload.UploadVideoParams
import kotlinx.coroutines.flow.Flow

/** Reposts a video: posts the upload request for it (FeedViewModel.repostVideo). */
interface RepostVideoUseCase : SuspendUseCase<UploadVideoParams, Flow<Result2<BaseResponse>>>
