/*
 * One suspend call takes a UserValidationRequest and returns a UserValidationResponse wrapped in
 * Result2.
 */
package app.remote.api

import app.result.Result2
import com.miriria.domain.entities.userValidation.UserValidationRequest
import com.miriria.domain.entities.userValidation.UserValidationResponse

interface UserValidationApi {
    suspend fun validateUser(
        request: UserValidationRequest
    ): Result2<UserValidationResponse>
}
