package app.usecase.repost

import app.result.Result2
import app.sdk.SuspendUseCase
import com.miriria.domain.entities.creator.CheckRepostVideoParams
import com.miriria.domain.entities.creator.upload.CheckRepostVideo
import kotlinx.coroutines.flow.Flow

/** Whether the signed-in user already reposted a video (FeedViewModel.checkRepostVideo). */
interface CheckRepostSource : SuspendUseCase<CheckRepostVideoParams, Flow<Result2<CheckRepostVideo>>>
