package post

import app.remote.api.ProfileApi
import app.result.Result2
import com.miriria.domain.entities.commonResponse.BaseResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Deletes one of the signed-in user's posts by its id.
 */
class DeletePostUseCase(private val api: ProfileApi) {
    suspend fun execute(postId: String): Flow<Result2<BaseResponse>> = flow {
        emit(api.deleteContent(postId))
    }
}
