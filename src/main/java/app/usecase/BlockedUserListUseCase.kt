/*
 * Parameterless use case whose execute yields a Flow of Result2<BlockedUserInfo>.
 */
package app.usecase

import app.sdk.SuspendProducer
import app.result.Result2
import com.miriria.domain.entities.profile.BlockedUserInfo
import kotlinx.coroutines.flow.Flow

interface BlockedUserListUseCase : SuspendProducer<Flow<Result2<BlockedUserInfo>>>
