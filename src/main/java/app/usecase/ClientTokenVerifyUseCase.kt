/*
 * Use case contract that takes a ClientTokenVerifyReq and returns a Flow of
 * Result2<ClientUserInfo>.
 */
package app.usecase

import app.sdk.SuspendUseCase
import app.result.Result2
import com.miriria.domain.entities.feed.ClientTokenVerifyReq
import com.miriria.domain.entities.feed.ClientUserInfo
import kotlinx.coroutines.flow.Flow

interface ClientTokenVerifyUseCase :
    SuspendUseCase<ClientTokenVerifyReq, Flow<Result2<ClientUserInfo>>>
