/*
 * Converts a network user-validation DTO into the domain UserValidationResponse on a
 * caller-supplied dispatcher. The nested result DTO is flattened into Data with null-safe
 * defaults, and the status fields are then copied onto the response. Any throwable raised along
 * the way becomes a failed Result2 instead of propagating.
 */
package app.data.mapper

import app.result.Result2
import com.miriria.data.network.dto.userValidation.DataDto
import com.miriria.data.network.dto.userValidation.UserValidationResponseDto
import com.miriria.domain.entities.userValidation.Data
import com.miriria.domain.entities.userValidation.UserValidationResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

object UserValidationMapper {

     /**
      * Neither a null DTO nor a null field fails here: strings fall back to empty and the two
      * flags fall back to false, so a missing result yields a Data made entirely of empty values.
      */
     private fun toValidationData(dataDto: DataDto?) = Data(
            guestToken = dataDto?.guestToken.orEmpty(),
            accessToken = dataDto?.accessToken.orEmpty(),
            isVertical = dataDto?.isVertical ?: false,
            clientId = dataDto?.clientId.orEmpty(),
            closedCommunity = dataDto?.closedCommunity ?: false,
            grantType = dataDto?.grantType.orEmpty(),
            privacyPolicy = dataDto?.privacyPolicy.orEmpty(),
            aboutUs = dataDto?.aboutUs.orEmpty(),
            termsAndConditions = dataDto?.termsAndConditions.orEmpty(),
            userEmail = dataDto?.userEmail.orEmpty(),
            userFirstName = dataDto?.userFirstName.orEmpty(),
            userLastName = dataDto?.userLastName.orEmpty(),
            userId = dataDto?.userId.orEmpty()
        )

    suspend fun map(response: UserValidationResponseDto, ioDispatcher: CoroutineDispatcher): Result2<UserValidationResponse> = withContext(ioDispatcher) {
        return@withContext try {
            Result2.success(
                UserValidationResponse(
                    data = toValidationData(response.result)
                ).apply {
                    // Status fields are assigned after construction inside apply and copied from
                    // the DTO as they are, with no defaulting.
                    status = response.status
                    statusMessage = response.statusMessage
                    statusCode = response.statusCode
                }
            )
        } catch (e: Throwable) {
            Result2.failure(e)
        }
    }

}
