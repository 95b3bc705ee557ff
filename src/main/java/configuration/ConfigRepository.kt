package configuration

import app.result.Result2
import app.sdk.SuspendUseCase
import com.miriria.domain.entities.feed.config.ConfigResponse
import kotlinx.coroutines.flow.Flow

/**
 * Loads the SDK's remote configuration (GET v2/user/config); the flow emits its one outcome.
 */
interface ConfigRepository : SuspendUseCase<String, Flow<Result2<ConfigResponse>>>
