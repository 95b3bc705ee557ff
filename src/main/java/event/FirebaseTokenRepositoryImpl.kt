/*
 * Sends the device's Firebase token to the backend and reports the outcome as a one-item Flow. The
 * flow is cold: the API call runs only when it is collected, and runs again on each collection.
 */
package event

import app.api.FirebaseTokenApi
import app.network.ApiResult
import app.network.toResult
import app.result.Result2
import app.usecase.firebase.FirebaseRepository
import com.miriria.data.network.dto.fcm.FirebaseTokenRequestDto
import com.miriria.domain.entities.fcm.FirebaseTokenInfo
import com.miriria.domain.entities.fcm.FirebaseTokenRequest
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

/**
 * FirebaseRepository over PUT v1/user/profile/firebaseToken.
 */
class FirebaseTokenRepositoryImpl(
    private val api: FirebaseTokenApi,
    private val dispatcher: CoroutineDispatcher,
) : FirebaseRepository {
    override suspend fun execute(input: FirebaseTokenRequest): Flow<Result2<FirebaseTokenInfo>> = flow {
        val result = when (val response = api.updateFirebaseToken(
            FirebaseTokenRequestDto(input.firebaseToken, input.deviceId, input.deviceType)
        )) {
            is ApiResult.Success -> ApiResult.Success(response.code, response.headers, withContext(dispatcher) {
                // The mapping runs on the injected dispatcher: a missing status code becomes -1, a
                // null success flag false and a null message an empty string. Error results pass
                // through unchanged.
                FirebaseTokenInfo(
                    statusCode = response.data.statusCode ?: -1,
                    success = response.data.success == true,
                    message = response.data.message.orEmpty(),
                )
            })
            is ApiResult.Error -> response
        }
        emit(result.toResult())
    }
}
